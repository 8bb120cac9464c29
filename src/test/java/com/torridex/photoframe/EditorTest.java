/*
 * Drives the path from the guide into MainActivity: tapping a frame item, then opening the editor
 * with the intent the guide started. It checks the frame values MainActivity keeps in static
 * fields and the workspace's size. It checks photos picked from the gallery or taken by the
 * camera: EXIF rotation, down-sampling and the blurred background. It also checks Utils.doFastBlur
 * and PhotoUtils.getPhotoPath. Because the editor's state is static, each test resets it first.
 * SaveTest reuses tapItem, open and makeJpeg. A small content provider registered under the media
 * store's authority answers the queries and the scan call.
 */
package com.torridex.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@Before
	public void clearEditorState() {
		// Static fields outlive each activity, so without this reset one test's frame or photo
		// would leak into the next.
		MainActivity.USER_SELECT_PHOTO_FULL_PATH = null;
		MainActivity.NEW_PHOTO_FULL_PATH = null;
		MainActivity.CURRENT_FILTER_ID = 0;
		MainActivity.CURRENT_MASK_ID = 0;
		MainActivity.CURRENT_FILTER_SHAPE = 0;
	}

	/** Taps a guide item on its page; returns what the guide started. */
	static Intent tapItem(int page, int itemId) {
		// Builds a fresh guide on each call, using GuideTest's launcher.
		ViewPagerGuideActivity guide = GuideTest.launchGuide().get();
		((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(page);
		// Lets the page change settle on the main looper before the item is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(itemId).performClick();
		// Robolectric's record of the tap's startActivity; null if the tap started nothing.
		return shadowOf(guide).getNextStartedActivity();
	}

	static MainActivity open(Intent intent) {
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs one second of work posted to the main looper during startup, so the caller sees the
		// loaded editor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return editor;
	}

	/** A JPEG of width x height, red on the left half and blue on the right. */
	static File makeJpeg(String name, int width, int height) throws Exception {
		// Red and blue halves make a rotation visible afterwards.
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		for (int x = width / 2; x < width; x++)
			for (int y = 0; y < height; y++)
				photo.setPixel(x, y, Color.BLUE);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the colours close enough for redOrBlue to tell them apart.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	private static View workspace(Activity editor) {
		return editor.findViewById(R.id.workspace_layout);
	}

	@Test
	public void tappingS111OpensTheEditorWithItsMaskedFiveBySevenFrame() {
		MainActivity editor = open(tapItem(0, R.id.s_111));
		assertEquals(R.drawable.s_111_filter, MainActivity.CURRENT_FILTER_ID);
		assertEquals(R.drawable.s_111_mask, MainActivity.CURRENT_MASK_ID);
		assertEquals(MainActivity.SHAPE_RECTANGLE_640_900, MainActivity.CURRENT_FILTER_SHAPE);
		// A zero delta: the values must equal exactly what MainActivity sets for this frame.
		assertEquals(0.7f, MainActivity.CURRENT_FILTER_SCALE_X, 0f);
		assertEquals(0.1852f, MainActivity.CURRENT_FILTER_TRANS_Y, 0f);

		View workspace = workspace(editor);
		// Width to height is 5:7, within one pixel for integer rounding, and the workspace fits
		// inside its parent's height.
		assertEquals(workspace.getHeight() * 5 / 7, workspace.getWidth(), 1);
		assertTrue(workspace.getHeight() <= ((View) workspace.getParent()).getHeight());
		assertEquals(R.drawable.s_111_filter, GuideTest.resIdOf(editor.findViewById(R.id.filter_frame)));
	}

	@Test
	public void tappingS411GivesASquareWorkspaceWithoutAMask() {
		View workspace = workspace(open(tapItem(3, R.id.s_411)));
		assertEquals(0, MainActivity.CURRENT_MASK_ID);
		assertEquals(MainActivity.SHAPE_SQUARE, MainActivity.CURRENT_FILTER_SHAPE);
		assertEquals(workspace.getWidth(), workspace.getHeight());
	}

	@Test
	public void tappingS533OpensTheStorePage() {
		// This item does not open the editor; it opens the app's store page.
		Intent started = tapItem(4, R.id.s_533);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.torridex.photoframe", started.getDataString());
	}

	@Test
	public void galleryPhotoIsTurnedUprightAndFramedOverItsBlurredCopy() throws Exception {
		MainActivity editor = open(tapItem(0, R.id.s_111));
		File photo = makeJpeg("picked.jpg", 80, 40);
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		// EXIF orientation 6 means the stored image must be turned a quarter turn clockwise to be
		// upright.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();

		editor.findViewById(R.id.btn_open_gallery).performClick();
		ShadowActivity shadow = shadowOf(editor);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Answers the picker with the file's Uri; the editor stores the path and finishes so it
		// can restart.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(editor.isFinishing());
		assertEquals(photo.getAbsolutePath(), MainActivity.USER_SELECT_PHOTO_FULL_PATH);

		// Opening the intent the editor started gives the new instance, which loads the stored
		// path.
		MainActivity restarted = open(shadow.getNextStartedActivity());
		Bitmap shown = ((BitmapDrawable) ((ImageView) restarted.findViewById(R.id.user_select_image_view)).getDrawable()).getBitmap();
		// The 80x40 photo becomes 40x80 after the quarter turn.
		assertEquals(40, shown.getWidth());
		assertEquals(80, shown.getHeight());
		// Turned a quarter clockwise, the red left half is now on top.
		assertEquals(Color.RED, redOrBlue(shown.getPixel(20, 10)));
		assertEquals(Color.BLUE, redOrBlue(shown.getPixel(20, 70)));

		View workspace = workspace(restarted);
		// The blurred background is sized to the workspace.
		Bitmap background = ((BitmapDrawable) restarted.findViewById(R.id.bg_image_view).getBackground()).getBitmap();
		assertEquals(workspace.getWidth(), background.getWidth());
		assertEquals(workspace.getHeight(), background.getHeight());
		// Blurred photo around the mask's window, which is cut out so that the photo shows.
		assertEquals(255, Color.alpha(background.getPixel(1, 1)));
		// The point half across and three quarters down must be fully transparent, inside the
		// mask's cut-out.
		assertEquals(0, Color.alpha(background.getPixel(background.getWidth() / 2, background.getHeight() * 3 / 4)));
	}

	@Test
	public void aLargePhotoIsDownSampled() throws Exception {
		Intent editorIntent = tapItem(3, R.id.s_411);
		// Setting the path before the editor opens makes it load the photo at startup, with no
		// picker.
		MainActivity.USER_SELECT_PHOTO_FULL_PATH = makeJpeg("large.jpg", 2800, 1400).getAbsolutePath();
		Bitmap shown = ((BitmapDrawable) ((ImageView) open(editorIntent).findViewById(R.id.user_select_image_view)).getDrawable()).getBitmap();
		// The 2800x1400 photo is expected halved to 1400x700.
		assertEquals(1400, shown.getWidth());
		assertEquals(700, shown.getHeight());
	}

	@Test
	public void aPhotoShapedLikeTheFrameIsShownAfterItsBlur() throws Exception {
		Intent editorIntent = tapItem(0, R.id.s_111);
		// A 50x70 photo has the frame's 5:7 shape; the shown bitmap must still be usable after the
		// background is made from it.
		MainActivity.USER_SELECT_PHOTO_FULL_PATH = makeJpeg("fits.jpg", 50, 70).getAbsolutePath();
		Bitmap shown = ((BitmapDrawable) ((ImageView) open(editorIntent).findViewById(R.id.user_select_image_view)).getDrawable()).getBitmap();
		assertFalse(shown.isRecycled());
	}

	/**
	 * Chooses by the stronger channel, since JPEG compression shifts exact colours.
	 */
	private static int redOrBlue(int pixel) {
		return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
	}

	@Test
	public void cameraPhotoRestartsTheEditorAndAMissingOneShowsAToast() throws Exception {
		// Registered before the editor opens, so the camera's Uri lookup reaches it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		MainActivity editor = open(tapItem(0, R.id.s_111));
		editor.findViewById(R.id.btn_camera).performClick();
		ShadowActivity shadow = shadowOf(editor);
		Intent capture = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File temp = new File(Environment.getExternalStorageDirectory(), "A_PhotoFrame/a_photo_frame_camera_temp.jpg");
		// Android made the camera's output file and handed the camera its media Uri.
		assertTrue(temp.exists());
		// This Uri is the one MediaStoreProvider.call returns.
		assertEquals("content://media/external/images/media/1", capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());

		// With the output file gone, the result must give the error toast, keep the editor open
		// and start nothing.
		temp.delete();
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("Save image error, please check your SD card and try again!", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		assertNull(shadow.getNextStartedActivity());

		// Now a real JPEG sits at the output path, so the same result restarts the editor with
		// that path.
		makeJpeg("shot.jpg", 8, 8).renameTo(temp);
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(editor.isFinishing());
		assertEquals(temp.getAbsolutePath(), MainActivity.USER_SELECT_PHOTO_FULL_PATH);
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fastBlurSpreadsAnEdgeInPlaceOrOnACopy() {
		// Black on the left and white from x=5: a sharp vertical edge.
		Bitmap edge = Bitmap.createBitmap(10, 4, Bitmap.Config.ARGB_8888);
		edge.eraseColor(Color.BLACK);
		for (int y = 0; y < 4; y++)
			for (int x = 5; x < 10; x++)
				edge.setPixel(x, y, Color.WHITE);

		// With radius 2, x=4 averages x=2..6, three black and two white, giving red
		// (0+0+0+255+255)/5 = 102. Each row is the same, so the column pass keeps 102. x=0
		// averages x=0..2, all black. With reuse off, the input stays unchanged.
		Bitmap copy = Utils.doFastBlur(edge, 2, false);
		assertNotEquals(copy, edge);
		assertEquals(Color.BLACK, edge.getPixel(4, 1));
		int grey = Color.red(copy.getPixel(4, 1));
		assertTrue(grey > 0 && grey < 255);
		assertEquals(Color.BLACK, copy.getPixel(0, 1));

		// createBitmap returns a mutable bitmap, so with reuse on the input itself is blurred,
		// returned, and matches the copy.
		assertSame(edge, Utils.doFastBlur(edge, 2, true));
		assertEquals(copy.getPixel(4, 1), edge.getPixel(4, 1));
	}

	/**
	 * The device's media store, which Robolectric lacks: a query's _data is a path made from the
	 * row's id, and a scan of a file (done by Android for a camera intent's file Uri) gives row 1.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Every query gives one row holding "/photos/<last path segment>.jpg", e.g.
		 * "/photos/7.jpg" for row 7.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {"/photos/" + uri.getLastPathSegment() + ".jpg"});
			return cursor;
		}
		/**
		 * Any call returns row 1's Uri under EXTRA_STREAM.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return scanned;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void photoPathComesFromAFileUriOrAContentUrisDataColumn() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		android.content.Context context = RuntimeEnvironment.getApplication();
		// A file Uri gives its path directly, and a media content Uri gets the provider's data
		// column. A content Uri with no provider behind it, or an http Uri, gives null.
		assertEquals("/sdcard/a.jpg", PhotoUtils.getPhotoPath(context, Uri.parse("file:///sdcard/a.jpg")));
		assertEquals("/photos/7.jpg", PhotoUtils.getPhotoPath(context, Uri.parse("content://media/external/images/media/7")));
		assertNull(PhotoUtils.getPhotoPath(context, Uri.parse("content://nobody.here/7")));
		assertNull(PhotoUtils.getPhotoPath(context, Uri.parse("http://example.com/a.jpg")));
	}
}
