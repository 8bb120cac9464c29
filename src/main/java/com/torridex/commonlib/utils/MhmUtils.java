package com.torridex.commonlib.utils;

import android.content.Context;
import android.os.Environment;

public class MhmUtils {

	/**
	 * The directory where the app keeps its files, ending in "/": the external storage
	 * directory.
	 */
	public static String getDataStorageDir(Context context) {
		// The trailing slash lets callers append a file name directly.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
