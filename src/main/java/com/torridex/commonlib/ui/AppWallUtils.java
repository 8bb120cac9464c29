/*
 * Shares app-wall state between screens through static fields and one private preferences file.
 * onActivityCreate resets every installed flag, then sets each flag whose package
 * MhmAppWall.isAppInstalled reports. It then picks the app-wall button's background from the
 * corner-icon preference and, if the flicker preference is set, attaches a pulsing scale
 * animation. onActivityResume only redoes the background choice. Both preferences read as true
 * until written, so the red corner and the flicker show until AppWallListActivity stores false,
 * and both methods need the calling activity's layout to contain app_wall_icon_btn.
 */
package com.torridex.commonlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.torridex.commonlib.R;
import com.torridex.commonlib.utils.MhmAppWall;

public class AppWallUtils {
	
	// Application App Wall information can be found in this file.
	public static final String Preference_File_Name = "common_app_wall_preference";

	// Red corner flag for the app wall icon
	public static final String Field_Show_Corner_Icon = "Show_Corner_Icon_Update_2";	
	/**
	 * These strings are the stored preference keys, and changing one makes later reads miss the
	 * old value and fall back to the default of true.
	 */
	public static final String Field_Is_Flicker = "Is_Flicker_Update_2";
	
	/**
	 * These are process-wide flags set by onActivityCreate, so a reader such as
	 * AppWallListActivity sees false for every app until that method has run on some screen.
	 */
	public static boolean IS_AUDIO_RECORDER_INSTALLED = false;
	public static boolean IS_CALL_RECORDER_INSTALLED = false;
	public static boolean IS_SCREENSHOT_INSTALLED = false;
	public static boolean IS_EYE_PROTECTION_INSTALLED = false;
	public static boolean IS_RINGTONE_MAKER_INSTALLED = false;
	public static boolean IS_QRBARCODE_SCANNER_INSTALLED = false;
	public static boolean IS_PHOTO_EDITOR_INSTALLED = false;
	public static boolean IS_PHOTO_COLLAGE_INSTALLED = false;
	public static boolean IS_VOICE_CHANGER_INSTALLED = false;
	public static boolean IS_FAKE_CALL_INSTALLED = false;
	public static boolean IS_PHOTO_FRAME_INSTALLED = false;
	public static boolean IS_EFFECTS_VIDEO_INSTALLED = false;
	
	static public void onActivityCreate(Activity activity) {
		// Resetting first means an app removed since the last call reads as not installed, because
		// only a positive check below sets a flag back to true.
		AppWallUtils.IS_AUDIO_RECORDER_INSTALLED = false;
		AppWallUtils.IS_CALL_RECORDER_INSTALLED = false;
		AppWallUtils.IS_SCREENSHOT_INSTALLED = false;
		AppWallUtils.IS_EYE_PROTECTION_INSTALLED = false;
		AppWallUtils.IS_RINGTONE_MAKER_INSTALLED = false;
		AppWallUtils.IS_QRBARCODE_SCANNER_INSTALLED = false;
		AppWallUtils.IS_PHOTO_EDITOR_INSTALLED = false;
		AppWallUtils.IS_PHOTO_COLLAGE_INSTALLED = false;
		AppWallUtils.IS_VOICE_CHANGER_INSTALLED = false;
		AppWallUtils.IS_FAKE_CALL_INSTALLED = false;
		AppWallUtils.IS_PHOTO_FRAME_INSTALLED = false;
		AppWallUtils.IS_EFFECTS_VIDEO_INSTALLED = false;

		
		// Get "App Wall" button
		final Button appWallBtn = (Button) activity.findViewById(R.id.app_wall_icon_btn);
		
		// Check whether related applications are installed.
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.audiorecorder")) {
			AppWallUtils.IS_AUDIO_RECORDER_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.callrecorder")) {
			AppWallUtils.IS_CALL_RECORDER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.screenshot")) {
			AppWallUtils.IS_SCREENSHOT_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.eyeprotection")) {
			AppWallUtils.IS_EYE_PROTECTION_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.qrbarcodescanner")) {
			AppWallUtils.IS_QRBARCODE_SCANNER_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.ringtonemaker")) {
			AppWallUtils.IS_RINGTONE_MAKER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.photoeditor")) {
			AppWallUtils.IS_PHOTO_EDITOR_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.photocollage")) {
			AppWallUtils.IS_PHOTO_COLLAGE_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.voicechanger")) {
			AppWallUtils.IS_VOICE_CHANGER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.fakecall")) {
			AppWallUtils.IS_FAKE_CALL_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.photoframe")) {
			AppWallUtils.IS_PHOTO_FRAME_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(), "com.torridex.effectsvideo")) {
			AppWallUtils.IS_EFFECTS_VIDEO_INSTALLED = true;
		}

		// Show the red corner on the app wall icon only while the flag is set
		boolean bShowNewAppIcon = AppWallUtils.getShowCornerIcon(activity.getApplicationContext());
		if (bShowNewAppIcon) {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
		} else {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
		}
		
		boolean bIsFlicker = AppWallUtils.getIsFlicker(activity.getApplicationContext());
		if (bIsFlicker) {
			// The button scales from 80% to 120% of its size, around its own center, since both
			// pivots are 0.5 relative to itself.
			ScaleAnimation appIconAnim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, 
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			// With REVERSE and 10 repeats the animation plays 11 passes of 400 ms, growing and
			// shrinking in turn, about 4.4 s in total.
			appIconAnim.setRepeatMode(Animation.REVERSE);
			appIconAnim.setRepeatCount(10);
			appIconAnim.setDuration(400);
			appWallBtn.setAnimation(appIconAnim);
		}
	}
	
	/**
	 * Only the corner preference is re-read here, so the button drops the red corner once
	 * AppWallListActivity has cleared it, while the installed flags and the animation are left
	 * alone.
	 */
	static public void onActivityResume(Activity activity) {
		// Get "App wall icon" button
		final Button appWallBtn = (Button) activity.findViewById(R.id.app_wall_icon_btn);
		// Show the red corner only while the flag is set
		boolean isShowNewAppIcon = AppWallUtils.getShowCornerIcon(activity.getApplicationContext());
		if (isShowNewAppIcon) {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
		} else {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
		}
	}
	
	static public void setIsFlicker(Context context, boolean isFlicker) {
		SharedPreferences pref = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		// commit() writes the change synchronously before returning, and its boolean result is
		// ignored.
		pref.edit().putBoolean(Field_Is_Flicker, isFlicker).commit();
	}
	
	static public boolean getIsFlicker(Context context) {
		SharedPreferences pref = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		// The default is true, so with no stored value the button flickers until
		// setIsFlicker(false) is stored.
		return pref.getBoolean(Field_Is_Flicker, true);
	}
	
	static public void setShowCornerIcon(Context context, boolean isShow) {
		SharedPreferences pref = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		// This uses the same key that getShowCornerIcon and both onActivity methods read, so the
		// stored value decides the button's background on the next create or resume.
		pref.edit().putBoolean(Field_Show_Corner_Icon, isShow).commit();
	}
	
	static public boolean getShowCornerIcon(Context context) {
		SharedPreferences pref = context.getSharedPreferences(Preference_File_Name,	Context.MODE_PRIVATE);
		// The default is true, so the red corner shows until setShowCornerIcon(false) is stored.
		return pref.getBoolean(Field_Show_Corner_Icon, true);
	}
}
