package com.torridex.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MhmAppWall {

	/**
	 * True when the PackageManager knows the package, false otherwise.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		// getPackageInfo throws NameNotFoundException for an unknown package; flags 0 ask for no
		// extra detail.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
