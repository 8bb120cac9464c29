/*
 * Tests ViewPagerGuideActivity. It covers the five pages and their indicator dots, the rate prompt
 * driven by PreferenceUtil's launch count, and the exit dialog shown on back. It covers the
 * collage button, which depends on whether another package is installed, and the app wall icon
 * with its list. Dialogs are fetched through ShadowDialog and tapped by their positive, negative
 * and neutral button ids. EditorTest reuses launchGuide and resIdOf.
 */
package com.torridex.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torridex.commonlib.ui.AppWallItem;
import com.torridex.commonlib.ui.AppWallListActivity;
import com.torridex.commonlib.ui.AppWallUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	private final Context context = RuntimeEnvironment.getApplication();

	static ActivityController<ViewPagerGuideActivity> launchGuide() {
		return Robolectric.buildActivity(ViewPagerGuideActivity.class).setup();
	}

	static int resIdOf(View view) {
		// Identifies a drawable by the resource id Robolectric recorded when it was created from a
		// resource.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void tap(Dialog dialog, int buttonId) {
		dialog.findViewById(buttonId).performClick();
	}

	private static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void guideHasFivePagesAndTheFocusedDotFollowsThePage() {
		ViewPagerGuideActivity guide = launchGuide().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewGroup);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());
		assertEquals(R.drawable.page_indicator_focused, resIdOf(dots.getChildAt(0)));

		pager.setCurrentItem(2);
		// Exactly one dot, the current page's, is focused.
		for (int i = 0; i < 5; i++) {
			assertEquals(i == 2 ? R.drawable.page_indicator_focused : R.drawable.page_indicator,
					resIdOf(dots.getChildAt(i)));
		}
	}

	@Test
	public void ratePromptShowsOnTheEighthLaunchAndNeverTurnsItOff() {
		// A stored count of 6 gives no prompt on this launch; the next launch, the eighth, shows
		// it.
		PreferenceUtil.setEnterCount(context, 6);
		launchGuide();
		assertNull(ShadowDialog.getLatestDialog());

		launchGuide();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// Negative closes the prompt and turns it off for good: even at a count of 17, no second
		// dialog is shown.
		tap(prompt, R.id.negativeButton);
		assertFalse(prompt.isShowing());
		assertFalse(PreferenceUtil.getPromptRate(context));

		PreferenceUtil.setEnterCount(context, 17);
		launchGuide();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void ratePromptLaterClosesItAndRateOpensTheStorePage() {
		PreferenceUtil.setEnterCount(context, 7);
		ViewPagerGuideActivity guide = launchGuide().get();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// Positive only closes the prompt, keeps it on and starts nothing.
		tap(prompt, R.id.positiveButton);
		assertFalse(prompt.isShowing());
		assertTrue(PreferenceUtil.getPromptRate(context));
		assertNull(nextStarted(guide));

		// A tap dismisses the dialog, so the same instance is shown again before its neutral
		// button is tried.
		prompt.show();
		tap(prompt, R.id.neutralButton);
		Intent store = nextStarted(guide);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.torridex.photoframe", store.getDataString());
	}

	@Test
	public void backShowsTheExitDialogWhoseExitClearsThePhotoAndCloses() {
		// Set so the test can see the exit button clear it.
		MainActivity.USER_SELECT_PHOTO_FULL_PATH = "/sdcard/photo.jpg";
		ViewPagerGuideActivity guide = launchGuide().get();
		// Back is consumed and shows the exit dialog instead of finishing.
		assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// The exit dialog has no neutral button.
		assertEquals(View.GONE, exit.findViewById(R.id.neutralButton).getVisibility());
		assertFalse(guide.isFinishing());

		tap(exit, R.id.negativeButton);
		assertNull(MainActivity.USER_SELECT_PHOTO_FULL_PATH);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void exitDialogMoreOpensTheAppWall() {
		ViewPagerGuideActivity guide = launchGuide().get();
		guide.showExitDialog();
		// Positive opens the app wall and keeps the guide open.
		tap(ShadowDialog.getLatestDialog(), R.id.positiveButton);
		assertEquals(AppWallListActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
		assertFalse(guide.isFinishing());
	}

	@Test
	public void collageButtonOpensTheStoreUntilTheCollageAppIsInstalled() {
		ViewPagerGuideActivity guide = launchGuide().get();
		View collage = guide.findViewById(R.id.collage);
		// With the collage app not installed, the click goes to its store page.
		collage.performClick();
		assertEquals("market://details?id=com.torridex.photocollage", nextStarted(guide).getDataString());

		PackageInfo info = new PackageInfo();
		info.packageName = "com.torridex.photocollage";
		// Once the shadow package manager knows the package, the click launches its main activity
		// directly.
		shadowOf(context.getPackageManager()).installPackage(info);
		collage.performClick();
		Intent started = nextStarted(guide);
		assertEquals("com.torridex.photocollage", started.getComponent().getPackageName());
		assertEquals("com.torridex.photocollage.MainActivity", started.getComponent().getClassName());
	}

	@Test
	public void appWallListsMissingAppsAndOpeningItStopsTheIconsBadge() {
		// Only created, so the icon's animation can be checked before start and resume.
		ActivityController<ViewPagerGuideActivity> guide = Robolectric.buildActivity(ViewPagerGuideActivity.class).create();
		View icon = guide.get().findViewById(R.id.app_wall_icon_btn);
		assertNotNull(icon.getAnimation());
		guide.start().resume().visible();
		// Before the wall has been opened, the icon shows the red corner badge.
		assertEquals(R.drawable.common_app_wall_icon_corner_red_sel, resIdOf(icon));
		assertTrue(AppWallUtils.IS_PHOTO_FRAME_INSTALLED);

		icon.performClick();
		Intent wallIntent = nextStarted(guide.get());
		// Paused as leaving for the list would do, so the later resume runs again.
		guide.pause();
		AppWallListActivity wall = Robolectric.buildActivity(AppWallListActivity.class, wallIntent).setup().get();
		ListView list = (ListView) wall.findViewById(R.id.list_apps);
		// Six entries, none linking to this app's own store page.
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			assertFalse(linkOf(list, i).endsWith("com.torridex.photoframe"));
		}
		list.performItemClick(null, 1, 1);
		assertEquals(linkOf(list, 1), nextStarted(wall).getDataString());
		// With no app for the store's link, a tap leaves the list open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.performItemClick(null, 0, 0);
		assertFalse(wall.isFinishing());
		// Opening the wall turned the icon's flicker flag off.
		assertFalse(AppWallUtils.getIsFlicker(context));

		guide.resume();
		// On resume the badge is gone, and a newly created guide no longer animates the icon.
		assertEquals(R.drawable.common_app_wall_icon_sel, resIdOf(icon));
		View nextIcon = Robolectric.buildActivity(ViewPagerGuideActivity.class).create().get().findViewById(R.id.app_wall_icon_btn);
		assertNull(nextIcon.getAnimation());
	}

	private static String linkOf(ListView list, int position) {
		return ((AppWallItem) list.getAdapter().getItem(position)).getAppLinkInGooglePlay();
	}
}
