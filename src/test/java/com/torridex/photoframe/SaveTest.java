/*
 * Before each test, opens the editor with the s_111 frame and a 60x80 photo. The tests then check
 * the result of the save button. They cover the JPEG's name, size and frame pixels, and the media
 * store insert of its path. They cover the SaveActivity screen and its share chooser. They also
 * cover the numbered name used when the time-stamped name is taken, and the failure screen when
 * the save folder can't be made.
 */
package com.torridex.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	/**
	 * The folder the editor saves into, under external storage.
	 */
	private final String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/A_PhotoFrame/";
	private MainActivity editor;

	@Before
	public void framePhoto() throws Exception {
		// Reuses EditorTest's reset of MainActivity's static fields.
		new EditorTest().clearEditorState();
		Intent editorIntent = EditorTest.tapItem(0, R.id.s_111);
		MainActivity.USER_SELECT_PHOTO_FULL_PATH = EditorTest.makeJpeg("photo.jpg", 60, 80).getAbsolutePath();
		editor = EditorTest.open(editorIntent);
	}

	private static String text(SaveActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void saveWritesTheFramedWorkspaceAndTheSaveScreenSharesIt() throws Exception {
		editor.findViewById(R.id.save).performClick();
		String path = MainActivity.NEW_PHOTO_FULL_PATH;
		// Named IMG_<yyyy-MM-dd_HH-mm-ss>.JPG, directly inside the save folder.
		assertTrue(path, path.matches(Pattern.quote(saveDir) + "IMG_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.JPG"));
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
		// The saved image is 1024x1024, whatever the workspace's size.
		assertEquals(1024, saved.getWidth());
		assertEquals(1024, saved.getHeight());
		// The workspace is drawn scaled to the whole 1024x1024 image: its frame reaches every corner.
		int frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.s_111_filter).getPixel(0, 0);
		// Green within 12 of the frame's top-left pixel, leaving room for JPEG loss.
		assertEquals(Color.green(frame), Color.green(saved.getPixel(1, 1)), 12);
		assertEquals(Color.green(frame), Color.green(saved.getPixel(1022, 1022)), 12);
		// The first insert into the content resolver carries the file's path in the DATA column.
		assertEquals(path, shadowOf(editor.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(MediaStore.MediaColumns.DATA));

		// Saving starts SaveActivity; the screen is built from that intent.
		Intent shareIntent = shadowOf(editor).getNextStartedActivity();
		SaveActivity screen = Robolectric.buildActivity(SaveActivity.class, shareIntent).setup().get();
		assertEquals("Saved successfully", text(screen, R.id.save_ok_text));
		assertEquals(path, text(screen, R.id.save_image_path));

		screen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share by", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aSecondSaveInTheSameSecondGetsANumber() throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		long now = System.currentTimeMillis();
		new File(saveDir).mkdirs();
		// Takes the names for now and the next two seconds, so the save finds its name taken
		// whichever of those seconds it falls in.
		for (int s = 0; s < 3; s++) {
			new File(saveDir + "IMG_" + df.format(new Date(now + s * 1000)) + ".JPG").createNewFile();
		}
		editor.findViewById(R.id.save).performClick();
		// A suffix of _1 is added, and the file really holds data.
		assertTrue(MainActivity.NEW_PHOTO_FULL_PATH, MainActivity.NEW_PHOTO_FULL_PATH.endsWith("_1.JPG"));
		assertTrue(new File(MainActivity.NEW_PHOTO_FULL_PATH).length() > 0);
	}

	@Test
	public void saveScreenTellsWhenSavingFailed() throws Exception {
		// A file stands where the save folder goes, so the JPEG can't be written.
		new File(saveDir).getParentFile().mkdirs();
		new File(saveDir).createNewFile();
		editor.findViewById(R.id.save).performClick();
		// On failure the path is empty rather than null, so SaveActivity shows the error and hides
		// share.
		assertEquals("", MainActivity.NEW_PHOTO_FULL_PATH);
		SaveActivity screen = Robolectric.buildActivity(SaveActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		assertEquals("Saving failed. Please check your SD card and try again.", text(screen, R.id.save_ok_text));
		assertEquals(View.GONE, screen.findViewById(R.id.share).getVisibility());
	}
}
