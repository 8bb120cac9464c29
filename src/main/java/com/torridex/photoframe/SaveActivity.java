/*
 * Reads the path MainActivity stored in a static field after saving, shows either the saved path
 * or an error, and on the share button sends that JPEG through a chooser.
 */
package com.torridex.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Shows where MainActivity saved the framed photo, or that saving failed, and shares the JPEG.
 */
public class SaveActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_ok);

		TextView saveOkText = (TextView) findViewById(R.id.save_ok_text);
		// saveImage leaves the path empty when saving fails.
		if (TextUtils.isEmpty(MainActivity.NEW_PHOTO_FULL_PATH))
		{
			saveOkText.setText(R.string.common_lang_error_no_sd_card);
			// Nothing was written, so sharing is not offered.
			findViewById(R.id.share).setVisibility(View.GONE);
		}
		else
		{
			saveOkText.setText(R.string.save_success);
			((TextView) findViewById(R.id.save_image_path)).setText(MainActivity.NEW_PHOTO_FULL_PATH);
		}
	}

	/**
	 * Only the share view is acted on; a click on any other view does nothing.
	 */
	public void onClickButton(View v)
	{
		if (v.getId() == R.id.share)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			// The share button stays visible only when the path is non-empty, so the file Uri here
			// is built from a real saved path.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(MainActivity.NEW_PHOTO_FULL_PATH)));
			startActivity(Intent.createChooser(intent, getString(R.string.common_lang_share_by)));
		}
	}
}
