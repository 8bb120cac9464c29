/*
 * Holds one app-wall entry: a drawable resource id for the icon, a display name, a description and
 * a market link string, all set once in the constructor and only read afterwards through getters.
 */
package com.torridex.commonlib.ui;

public class AppWallItem {
	
	private int    mAppIconResId = 0;
	private String mAppName = "";
	private String mAppDescription = "";
	private String mAppLinkInGooglePlay = "";
	
	public AppWallItem(int iconId, String appName, 
			String description, String linkInGooglePlay) {
		mAppIconResId = iconId;
		mAppName = appName;
		mAppDescription = description;
		mAppLinkInGooglePlay = linkInGooglePlay;
	}
	
	public int getAppIconResId() {
		return mAppIconResId;
	}
	
	public String getAppName() {
		return mAppName;
	}
	
	public String getAppDescription() {
		return mAppDescription;
	}
	
	public String getAppLinkInGooglePlay() {
		return mAppLinkInGooglePlay;
	}
	
}
