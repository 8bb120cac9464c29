/*
 * Builds a list screen that advertises sibling apps. From onCreate, initialMe adds an AppWallItem
 * for each package whose AppWallUtils installed flag is false, hands that list to an
 * AppWallListAdapter and registers this activity for row clicks. A click opens the item's market
 * link with an ACTION_VIEW intent. Opening this screen also stores false for both AppWallUtils
 * preferences, which removes the red corner and the flicker from the app-wall button on other
 * screens. The installed flags are only as current as the last AppWallUtils.onActivityCreate call.
 */
package com.torridex.commonlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torridex.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AppWallListActivity extends Activity implements
		AdapterView.OnItemClickListener, AppWallListAdapter.IAppWallListAdapterCallback {
	
	private AppWallListAdapter mAdapter = null;
	private ListView           mListView;
	/**
	 * This is the same list instance the adapter displays, so ListView row N is index N here, and
	 * onItemClick relies on that.
	 */
	private List<AppWallItem>  mAppWallList;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_app_wall_list);
		
		initialMe();
	}
	
	@Override
	protected void onDestroy() {
		// destroy() nulls the adapter's fields, including its reference to the shared list, before
		// that list is cleared below.
		if (mAdapter != null) {
			mAdapter.destroy();
			mAdapter = null;
		}
		
		if (mAppWallList != null) {
			mAppWallList.clear();
			mAppWallList = null;
		}
		
		mListView = null;
				
		super.onDestroy();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    private void initialMe() {
    	String appLinkInGooglePlayPrefix = "market://details?id=";
    	
    	mListView = (ListView) findViewById(R.id.list_apps);
		mAppWallList = new ArrayList<AppWallItem>();
    	
		// This entry needs two conditions: the app must be missing and the device must run API 18
		// (JELLY_BEAN_MR2) or later, so on older devices it is skipped even when the app is not
		// installed.
		if (! AppWallUtils.IS_EFFECTS_VIDEO_INSTALLED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			AppWallItem appItem = new AppWallItem(
					R.drawable.common_logo_honeyvideo,
					this.getString(R.string.common_appwall_honey_video),
					this.getString(R.string.common_appwall_honey_video_description),
					appLinkInGooglePlayPrefix + "com.torridex.effectsvideo");
			mAppWallList.add(appItem);
		}
		
    	// Entries are added in a fixed order, which becomes the display order, and an installed
    	// app is simply left out, so with all seven apps present the list is empty.
    	if (! AppWallUtils.IS_PHOTO_FRAME_INSTALLED) {
    		AppWallItem appItem = new AppWallItem(
    				R.drawable.common_logo_photoframe,
    				this.getString(R.string.common_appwall_photo_frame),
    				this.getString(R.string.common_appwall_photo_frame_description),
    				appLinkInGooglePlayPrefix + "com.torridex.photoframe");
    		mAppWallList.add(appItem);
    	}
    	
    	if (! AppWallUtils.IS_AUDIO_RECORDER_INSTALLED) {
    		AppWallItem appItem = new AppWallItem(
    				R.drawable.common_logo_voicerecorder,
    				this.getString(R.string.common_appwall_voice_recorder),
    				this.getString(R.string.common_appwall_voice_recorder_description),
    				appLinkInGooglePlayPrefix + "com.torridex.audiorecorder");
    		mAppWallList.add(appItem);
    	}
    	
    	if (! AppWallUtils.IS_EYE_PROTECTION_INSTALLED) {
    		AppWallItem appItem = new AppWallItem(
    				R.drawable.common_logo_eyeprotection,
    				this.getString(R.string.common_appwall_eye_protection),
    				this.getString(R.string.common_appwall_eye_protection_description),
    				appLinkInGooglePlayPrefix + "com.torridex.eyeprotection");
    		mAppWallList.add(appItem);
    	}
    	
		if (! AppWallUtils.IS_VOICE_CHANGER_INSTALLED) {
			AppWallItem appItem = new AppWallItem(
					R.drawable.common_logo_voicechanger,
					this.getString(R.string.common_appwall_voice_changer),
					this.getString(R.string.common_appwall_voice_changer_description),
					appLinkInGooglePlayPrefix + "com.torridex.voicechanger");
			mAppWallList.add(appItem);
		}

    	if (! AppWallUtils.IS_CALL_RECORDER_INSTALLED) {
    		AppWallItem appItem = new AppWallItem(
    				R.drawable.common_logo_callrecorder,
    				this.getString(R.string.common_appwall_call_recorder),
    				this.getString(R.string.common_appwall_call_recorder_description),
    				appLinkInGooglePlayPrefix + "com.torridex.callrecorder");
    		mAppWallList.add(appItem);
    	}
    	    	
    	if (! AppWallUtils.IS_RINGTONE_MAKER_INSTALLED) {
    		AppWallItem appItem = new AppWallItem(
    				R.drawable.common_logo_ringtonemaker,
    				this.getString(R.string.common_appwall_ringtone_maker),
    				this.getString(R.string.common_appwall_ringtone_maker_description),
    				appLinkInGooglePlayPrefix + "com.torridex.ringtonemaker");
    		mAppWallList.add(appItem);
    	}
    	
    	// The constructor takes the callback first and the context second, and this activity fills
    	// both roles.
    	mAdapter = new AppWallListAdapter(this, this, mAppWallList);
    	mListView.setAdapter(mAdapter);
    	mListView.setOnItemClickListener(this);
    	
    	// Storing false for both flags means the app-wall button loses its red corner on the next
    	// AppWallUtils.onActivityResume and stops flickering on later onActivityCreate calls.
    	AppWallUtils.setIsFlicker(this, false);
    	AppWallUtils.setShowCornerIcon(this, false);
    }
	
    
    @Override
	public void onItemCheckStateChanged() {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The null check covers a click arriving after onDestroy has nulled the list, and position
		// indexes straight into it because the adapter's rows mirror the list one to one.
		if (mAppWallList != null) {
			AppWallItem appWallItem = mAppWallList.get(position);
			
			// Nothing happens if nothing on the device handles the market scheme.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appWallItem.getAppLinkInGooglePlay())));
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}
    
	public static final int DIALOG_DELETE_ITEMS = 1;
	public static final int DIALOG_DELETE_RECORD = 2;
	public static final int DIALOG_RENAME_RECORD = 3;
	public static final int DIALOG_PROMPT_TIP = 4;

}
