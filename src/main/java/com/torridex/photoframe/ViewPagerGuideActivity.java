/*
 * Shows a five-page swipeable guide whose pages hold clickable frame items. A click on an item
 * becomes frame settings stored in MainActivity's static fields, and then MainActivity is started.
 * onCreate inflates the pages, builds one indicator dot per page, wires the adapter and page
 * listener, fills four lookup tables with initFrameResMap, and counts entries for an occasional
 * rating prompt. OnClickItem reads the tables in a fixed order: item view id to filter, filter to
 * mask and shape, then view id to picture-in-picture scale and offset. The back key is intercepted
 * to show an exit dialog, and several buttons open store pages or the app wall list.
 */
package com.torridex.photoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.torridex.commonlib.dialog.MhmCustomDialog;
import com.torridex.commonlib.ui.AppWallListActivity;
import com.torridex.commonlib.ui.AppWallUtils;
import com.torridex.commonlib.utils.MhmAppWall;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewPagerGuideActivity extends Activity {

	/**
	 * Dialog id passed to showDialog in showPromptIfNeed and matched in onCreateDialog;
	 * onCreateDialog returns null for any other id.
	 */
	public static final int DIALOG_PROMPT_RATE = 999;
	
	private ViewPager viewPager;
	/**
	 * The five pre-inflated guide pages. The adapter adds and removes these same View objects
	 * instead of creating new ones.
	 */
	private ArrayList<View> pageViews;
	private ImageView imageView;
	/**
	 * One indicator dot per page, indexed like pageViews; onPageSelected relies on both having the
	 * same length.
	 */
	private ImageView[] imageViews;
	// 包裹滑动图片
	private ViewGroup viewPics;
	// 包裹小圆点
	private ViewGroup viewPoints;
	
	/**
	 * Maps a clicked item's view id to its filter drawable. s_533 has no entry because OnClickItem
	 * handles it before any lookup.
	 */
	private HashMap<Integer, Integer> mLayoutToFilterMap = null;
	/**
	 * Maps a filter drawable to its mask drawable. Only the fifteen filters from s_111 through
	 * s_223 have masks, and a missing entry makes CURRENT_MASK_ID become 0.
	 */
	private HashMap<Integer, Integer> mFilterToMaskMap = null;
	/**
	 * Maps a filter drawable to a MainActivity shape constant. A missing entry makes OnClickItem
	 * store 0.
	 */
	private HashMap<Integer, Integer> mFilterToShapeMap = null;
	/**
	 * Maps a view id to {scale-x, scale-y, trans-x, trans-y}. Its entries cover exactly the
	 * fifteen layouts whose filters have masks, which is the only case in which OnClickItem reads
	 * it.
	 */
	private HashMap<Integer, float[]> mLayoutToPIPPositionMap = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, because Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		// 初始化引导页面
		pageViews = new ArrayList<View>();
		// Pages are inflated without a parent; the ViewPager attaches them later in
		// instantiateItem.
		pageViews.add(inflater.inflate(R.layout.page01, null));
		pageViews.add(inflater.inflate(R.layout.page02, null));
		pageViews.add(inflater.inflate(R.layout.page03, null));
		pageViews.add(inflater.inflate(R.layout.page04, null));
		pageViews.add(inflater.inflate(R.layout.page05, null));
		// 初始化底部小点
		imageViews = new ImageView[pageViews.size()];

		viewPics = (ViewGroup) inflater.inflate(R.layout.view_pics, null);
		viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);
		// With five pages the loop adds five 50 by 50 pixel dots, each with 40 px of padding on
		// the left and right. Dot 0 starts focused because the pager opens on page 0.
		for (int i = 0; i < pageViews.size(); i++) {
			// 获得每个小圆点对象
			imageView = new ImageView(ViewPagerGuideActivity.this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(50, 50);
			imageView.setLayoutParams(params);
			imageView.setPadding(40, 0, 40, 0);
			imageViews[i] = imageView;

			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator);
			}
			viewPoints.addView(imageViews[i]);
		}
		// viewPics holds both the pager and the dot row and becomes the whole screen.
		setContentView(viewPics);
		AppWallUtils.onActivityCreate(this);

		viewPager.setAdapter(new GuidePageAdapter());
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		// The tables are filled during onCreate, so they are ready before any item click reaches
		// OnClickItem.
		initFrameResMap();
		
		// Runs on each onCreate, so each creation of this activity counts as one entry.
		showPromptIfNeed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppWallUtils.onActivityResume(this);
	}
	
    /**
     * Builds four lookup tables keyed by R ids, which OnClickItem chains: view id to filter,
     * filter to mask and shape, and view id to PIP position. Each view id is paired with the
     * filter drawable carrying the same digits, for example R.id.s_212 with
     * R.drawable.s_212_filter.
     */
    private void initFrameResMap() {

		mLayoutToFilterMap = new HashMap<Integer, Integer>();
		mLayoutToFilterMap.put(R.id.s_111, R.drawable.s_111_filter);
		mLayoutToFilterMap.put(R.id.s_112, R.drawable.s_112_filter);
		mLayoutToFilterMap.put(R.id.s_113, R.drawable.s_113_filter);
		
		mLayoutToFilterMap.put(R.id.s_121, R.drawable.s_121_filter);
		mLayoutToFilterMap.put(R.id.s_122, R.drawable.s_122_filter);
		mLayoutToFilterMap.put(R.id.s_123, R.drawable.s_123_filter);
		
		mLayoutToFilterMap.put(R.id.s_131, R.drawable.s_131_filter);
		mLayoutToFilterMap.put(R.id.s_132, R.drawable.s_132_filter);
		mLayoutToFilterMap.put(R.id.s_133, R.drawable.s_133_filter);
		
		mLayoutToFilterMap.put(R.id.s_211, R.drawable.s_211_filter);
		mLayoutToFilterMap.put(R.id.s_212, R.drawable.s_212_filter);
		mLayoutToFilterMap.put(R.id.s_213, R.drawable.s_213_filter);
		
		mLayoutToFilterMap.put(R.id.s_221, R.drawable.s_221_filter);
		mLayoutToFilterMap.put(R.id.s_222, R.drawable.s_222_filter);
		mLayoutToFilterMap.put(R.id.s_223, R.drawable.s_223_filter);
		
		mLayoutToFilterMap.put(R.id.s_231, R.drawable.s_231_filter);
		mLayoutToFilterMap.put(R.id.s_232, R.drawable.s_232_filter);
		mLayoutToFilterMap.put(R.id.s_233, R.drawable.s_233_filter);
		
		mLayoutToFilterMap.put(R.id.s_311, R.drawable.s_311_filter);
		mLayoutToFilterMap.put(R.id.s_312, R.drawable.s_312_filter);
		mLayoutToFilterMap.put(R.id.s_313, R.drawable.s_313_filter);
		
		mLayoutToFilterMap.put(R.id.s_321, R.drawable.s_321_filter);
		mLayoutToFilterMap.put(R.id.s_322, R.drawable.s_322_filter);
		mLayoutToFilterMap.put(R.id.s_323, R.drawable.s_323_filter);
		
		mLayoutToFilterMap.put(R.id.s_331, R.drawable.s_331_filter);
		mLayoutToFilterMap.put(R.id.s_332, R.drawable.s_332_filter);
		mLayoutToFilterMap.put(R.id.s_333, R.drawable.s_333_filter);
		
		mLayoutToFilterMap.put(R.id.s_411, R.drawable.s_411_filter);
		mLayoutToFilterMap.put(R.id.s_412, R.drawable.s_412_filter);
		mLayoutToFilterMap.put(R.id.s_413, R.drawable.s_413_filter);
		
		mLayoutToFilterMap.put(R.id.s_421, R.drawable.s_421_filter);
		mLayoutToFilterMap.put(R.id.s_422, R.drawable.s_422_filter);
		mLayoutToFilterMap.put(R.id.s_423, R.drawable.s_423_filter);
		
		mLayoutToFilterMap.put(R.id.s_431, R.drawable.s_431_filter);
		mLayoutToFilterMap.put(R.id.s_432, R.drawable.s_432_filter);
		mLayoutToFilterMap.put(R.id.s_433, R.drawable.s_433_filter);
		
		mLayoutToFilterMap.put(R.id.s_511, R.drawable.s_511_filter);
		mLayoutToFilterMap.put(R.id.s_512, R.drawable.s_512_filter);
		mLayoutToFilterMap.put(R.id.s_513, R.drawable.s_513_filter);
		
		mLayoutToFilterMap.put(R.id.s_521, R.drawable.s_521_filter);
		mLayoutToFilterMap.put(R.id.s_522, R.drawable.s_522_filter);
		mLayoutToFilterMap.put(R.id.s_523, R.drawable.s_523_filter);
		
		mLayoutToFilterMap.put(R.id.s_531, R.drawable.s_531_filter);
		mLayoutToFilterMap.put(R.id.s_532, R.drawable.s_532_filter);
		
		
		// Only filters that have a mask go here. OnClickItem treats an absent entry as mask 0 and
		// then skips the PIP lookup.
		mFilterToMaskMap = new HashMap<Integer, Integer>();
		mFilterToMaskMap.put(R.drawable.s_111_filter, R.drawable.s_111_mask);
		mFilterToMaskMap.put(R.drawable.s_112_filter, R.drawable.s_112_mask);
		mFilterToMaskMap.put(R.drawable.s_113_filter, R.drawable.s_113_mask);
		
		mFilterToMaskMap.put(R.drawable.s_121_filter, R.drawable.s_121_mask);
		mFilterToMaskMap.put(R.drawable.s_122_filter, R.drawable.s_122_mask);
		mFilterToMaskMap.put(R.drawable.s_123_filter, R.drawable.s_123_mask);
		
		mFilterToMaskMap.put(R.drawable.s_131_filter, R.drawable.s_131_mask);
		mFilterToMaskMap.put(R.drawable.s_132_filter, R.drawable.s_132_mask);
		mFilterToMaskMap.put(R.drawable.s_133_filter, R.drawable.s_133_mask);
		
		mFilterToMaskMap.put(R.drawable.s_211_filter, R.drawable.s_211_mask);
		mFilterToMaskMap.put(R.drawable.s_212_filter, R.drawable.s_212_mask);
		mFilterToMaskMap.put(R.drawable.s_213_filter, R.drawable.s_213_mask);
		
		mFilterToMaskMap.put(R.drawable.s_221_filter, R.drawable.s_221_mask);
		mFilterToMaskMap.put(R.drawable.s_222_filter, R.drawable.s_222_mask);
		mFilterToMaskMap.put(R.drawable.s_223_filter, R.drawable.s_223_mask);
		
		
		
		// Every filter in mLayoutToFilterMap also has a shape here, so the 0 fallback in
		// OnClickItem is not reached for the listed items.
		mFilterToShapeMap = new HashMap<Integer, Integer>();
		mFilterToShapeMap.put(R.drawable.s_111_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_112_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_113_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		
		mFilterToShapeMap.put(R.drawable.s_121_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_122_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_123_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		
		mFilterToShapeMap.put(R.drawable.s_131_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_132_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_133_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		
		mFilterToShapeMap.put(R.drawable.s_211_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_212_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_213_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		
		mFilterToShapeMap.put(R.drawable.s_221_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_222_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		mFilterToShapeMap.put(R.drawable.s_223_filter, MainActivity.SHAPE_RECTANGLE_640_900);
		
		// From s_231 the shape switches to 640 by 800. The s_411 to s_433 group uses the square
		// shape, and s_511 to s_532 return to 640 by 800.
		mFilterToShapeMap.put(R.drawable.s_231_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_232_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_233_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		mFilterToShapeMap.put(R.drawable.s_311_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_312_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_313_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		mFilterToShapeMap.put(R.drawable.s_321_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_322_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_323_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		mFilterToShapeMap.put(R.drawable.s_331_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_332_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_333_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		mFilterToShapeMap.put(R.drawable.s_411_filter, MainActivity.SHAPE_SQUARE);
		mFilterToShapeMap.put(R.drawable.s_412_filter, MainActivity.SHAPE_SQUARE);
		mFilterToShapeMap.put(R.drawable.s_413_filter, MainActivity.SHAPE_SQUARE);
		
		mFilterToShapeMap.put(R.drawable.s_421_filter, MainActivity.SHAPE_SQUARE);
		mFilterToShapeMap.put(R.drawable.s_422_filter, MainActivity.SHAPE_SQUARE);
		mFilterToShapeMap.put(R.drawable.s_423_filter, MainActivity.SHAPE_SQUARE);
		
		mFilterToShapeMap.put(R.drawable.s_431_filter, MainActivity.SHAPE_SQUARE);
		mFilterToShapeMap.put(R.drawable.s_432_filter, MainActivity.SHAPE_SQUARE);
		mFilterToShapeMap.put(R.drawable.s_433_filter, MainActivity.SHAPE_SQUARE);
		
		mFilterToShapeMap.put(R.drawable.s_511_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_512_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_513_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		mFilterToShapeMap.put(R.drawable.s_521_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_522_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_523_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		mFilterToShapeMap.put(R.drawable.s_531_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		mFilterToShapeMap.put(R.drawable.s_532_filter, MainActivity.SHAPE_RECTANGLE_640_800);
		
		
		// scale-x, scale-y, trans-x, trans-y
		mLayoutToPIPPositionMap = new HashMap<Integer, float[]>();
		// For s_111 the filter gets a scale of 0.7 on both axes and offsets of 0.0324 and 0.1852.
		// OnClickItem copies these values unchanged into CURRENT_FILTER_SCALE_X/Y and
		// CURRENT_FILTER_TRANS_X/Y.
		mLayoutToPIPPositionMap.put(R.id.s_111, new float[] {0.7f, 0.7f, 0.0324f, 0.1852f});
		mLayoutToPIPPositionMap.put(R.id.s_112, new float[] {0.85f, 0.85f, 0.0185f, -0.1944f});
		mLayoutToPIPPositionMap.put(R.id.s_113, new float[] {0.75f, 0.75f, -0.0093f, -0.2315f});
		
		mLayoutToPIPPositionMap.put(R.id.s_121, new float[] {0.7f, 0.7f, 0.1204f, 0.1667f});
		mLayoutToPIPPositionMap.put(R.id.s_122, new float[] {0.7f, 0.7f, 0f, -0.1852f});
		mLayoutToPIPPositionMap.put(R.id.s_123, new float[] {0.7f, 0.7f, 0.0046f, 0.2037f});
		
		mLayoutToPIPPositionMap.put(R.id.s_131, new float[] {0.75f, 0.75f, -0.1204f, -0.1204f});
		mLayoutToPIPPositionMap.put(R.id.s_132, new float[] {0.85f, 0.85f, 0f, 0f});
		mLayoutToPIPPositionMap.put(R.id.s_133, new float[] {0.75f, 0.75f, 0f, -0.1852f});
		
		mLayoutToPIPPositionMap.put(R.id.s_211, new float[] {0.85f, 0.85f, -0.0093f, -0.1389f});
		mLayoutToPIPPositionMap.put(R.id.s_212, new float[] {0.77f, 0.77f, -0.0741f, 0.2778f});
		mLayoutToPIPPositionMap.put(R.id.s_213, new float[] {0.65f, 0.65f, -0.1019f, 0.f});
		
		mLayoutToPIPPositionMap.put(R.id.s_221, new float[] {0.6f, 0.6f, -0.1111f, -0.0741f});
		mLayoutToPIPPositionMap.put(R.id.s_222, new float[] {0.8f, 0.8f, 0f, -0.2778f});
		mLayoutToPIPPositionMap.put(R.id.s_223, new float[] {0.75f, 0.75f, -0.037f, 0.25f});
		
	}

	/**
	 * Click handler for the guide buttons: R.id.collage and the app wall icon.
	 */
	public void OnClickButton(View v) {
		// If the collage package is installed, its MainActivity is launched through an explicit
		// component with the launcher category. Otherwise its store page is opened.
		if (v.getId() == R.id.collage) {
			boolean isCollageInstalled = MhmAppWall.isAppInstalled(this, "com.torridex.photocollage");
			if (isCollageInstalled) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName("com.torridex.photocollage",
						"com.torridex.photocollage.MainActivity");
				intent.setComponent(cn);
				startActivity(intent);
			} else {
				// 去Market里面搜索并安装
				try {
					// A market: link needs an app that can handle it. Any exception, such as a
					// missing handler, is swallowed, so the click then does nothing.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.torridex.photocollage")));
				} catch (Exception e) {
				}
			}
		} else if (v.getId() == R.id.app_wall_icon_btn) {
			startActivity(new Intent(this, AppWallListActivity.class));
		}
	}
	
	/**
	 * Turns a clicked frame item into static MainActivity settings and then starts MainActivity.
	 * s_533 instead opens this app's own store page.
	 */
	public void OnClickItem(View v) {
		int vId = v.getId();
		
		if (vId == R.id.s_533) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName())));
			} catch (Exception e) {
			}
		} else {
			// The map result is unboxed into CURRENT_FILTER_ID, so the clicked view's id must be a
			// key in mLayoutToFilterMap.
			MainActivity.CURRENT_FILTER_ID = mLayoutToFilterMap.get(vId);
			
			// Mask and shape are keyed by the filter, not the view id, so both lookups depend on
			// the filter line above having run first.
			Integer maskId = mFilterToMaskMap.get(MainActivity.CURRENT_FILTER_ID);
			if (maskId != null) {
				MainActivity.CURRENT_MASK_ID = maskId.intValue();
			} else {
				MainActivity.CURRENT_MASK_ID = 0; //No Mask
			}
			
			Integer shapeId = mFilterToShapeMap.get(MainActivity.CURRENT_FILTER_ID);
			if (shapeId != null) {
				MainActivity.CURRENT_FILTER_SHAPE = shapeId.intValue();
			} else {
				MainActivity.CURRENT_FILTER_SHAPE = 0; //Full Screen
			}
			
			// For s_111 the result is mask s_111_mask, shape 640 by 900, scale 0.7 and offsets
			// 0.0324 and 0.1852. For s_411 the mask is 0, so the four scale and offset fields keep
			// whatever an earlier click stored.
			if (MainActivity.CURRENT_MASK_ID != 0) {
				float[] pipPosition = mLayoutToPIPPositionMap.get(vId);
				MainActivity.CURRENT_FILTER_SCALE_X = pipPosition[0];
				MainActivity.CURRENT_FILTER_SCALE_Y = pipPosition[1];
				MainActivity.CURRENT_FILTER_TRANS_X = pipPosition[2];
				MainActivity.CURRENT_FILTER_TRANS_Y = pipPosition[3];
			}
			
			// The settings travel only in the static fields set above; the intent carries no
			// extras.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Serves the pre-built pages from pageViews through the older View-container callbacks. The
	 * object returned for each page is the View itself, and isViewFromObject matches it by
	 * identity.
	 */
	class GuidePageAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View v, int position, Object arg2) {
			((ViewPager) v).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			// Fixed at the five pages inflated in onCreate.
			return pageViews.size();
		}

		/**
		 * Adds the stored page to the pager and returns it as the page key. destroyItem removes
		 * the same instance, so pages are reused, not re-inflated.
		 */
		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null means the pager saves no adapter state, and restoreState ignores whatever
		 * it receives.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		/**
		 * The default returns POSITION_UNCHANGED, so existing pages stay in place even if
		 * notifyDataSetChanged is called.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}

	/**
	 * Keeps the dot row in step with the pager; only onPageSelected does any work.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// The loop ends with the dot at position focused and every other dot plain. For
			// example, swiping to page 2 of 5 focuses dot 2 and resets dots 0, 1, 3 and 4.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.page_indicator_focused);

				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.page_indicator);
				}
			}

		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key is always consumed and shows the exit dialog. The activity closes only
		// through that dialog's exit button.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // Back Key
			showExitDialog();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	/**
	 * The exit button clears MainActivity.USER_SELECT_PHOTO_FULL_PATH and then finishes this
	 * activity. The "more" button opens the app wall list and leaves this activity running,
	 * ignoring any failure to start it.
	 */
	public void showExitDialog() {
		Dialog dialog = new MhmCustomDialog.Builder(this)
				.setMessage(R.string.common_lang_exit_message)
				.setEmphasizeType(2)
				.setNegativeButton(R.string.common_lang_exit,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								MainActivity.USER_SELECT_PHOTO_FULL_PATH = null;
								ViewPagerGuideActivity.this.finish();
							}
						}).setPositiveButton(R.string.common_lang_more,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									Intent myIntent = new Intent(
											ViewPagerGuideActivity.this,
											AppWallListActivity.class);
									startActivity(myIntent);
								} catch (Exception e) {
								}
							}
						}).create();
		dialog.show();
	}
	
	/**
	 * The count is read before count plus one is stored, so the check uses the old value. Entries
	 * are counted from 0, and the prompt fires on counts 7, 17, 27 and so on (the 8th, 18th and
	 * 28th entries), but only while getPromptRate returns true.
	 */
	private void showPromptIfNeed() {
		//show prompt for each 10 times.
		int enterCount = PreferenceUtil.getEnterCount(this);
		PreferenceUtil.setEnterCount(this, enterCount + 1);
		if (PreferenceUtil.getPromptRate(this) && enterCount%10 == 7) {
			// Android's showDialog builds the dialog through onCreateDialog the first time this id
			// is used and reuses that dialog afterwards.
			showDialog(DIALOG_PROMPT_RATE);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PROMPT_RATE:
			dialog = createPromptRateDialog();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	/**
	 * Builds a three-button rating dialog. "Later" has no listener attached. "Never" stores false,
	 * so showPromptIfNeed stops prompting. "Rate" opens this app's store page by its own package
	 * name and ignores any failure.
	 */
	private Dialog createPromptRateDialog() {
		Dialog dialog = new MhmCustomDialog.Builder(this)
		.setMessage(R.string.common_lang_rate_5_star_msg)
		.setEmphasizeType(1)
				.setPositiveButton(R.string.common_lang_later, null)
				.setNegativeButton(R.string.common_lang_never,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								PreferenceUtil.setPromptRate(ViewPagerGuideActivity.this, false);
							}
						})
						.setNeutralButton(R.string.common_lang_rate,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
											startActivity(new Intent(Intent.ACTION_VIEW,
													Uri.parse("market://details?id=" + getPackageName())));
										} catch (Exception e) {
										}
									}
								}).create();
		return dialog;
	}
}
