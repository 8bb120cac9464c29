/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.torridex.photoframe;

import android.util.Log;

public class MLog
{
	private static final String TAG = "PhotoFrame";

	public static void d(String msg)
	{
		Log.d(TAG, msg);
	}
}
