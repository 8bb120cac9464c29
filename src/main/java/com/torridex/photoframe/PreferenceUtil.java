/*
 * Static getters and setters, each opening the same preference file by name and touching a single
 * key. Nothing is cached here, so every call fetches the preferences again. Unset keys fall back
 * to defaults: capture state false, notification shown true, ignore list empty, enter count 0,
 * rate prompt true and tip prompt true.
 */
package com.torridex.photoframe;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every setting lives in one SharedPreferences file opened in private mode. Each setter
 * commits synchronously, so the value is on disk when the call returns.
 */
public class PreferenceUtil
{
	/**
	 * Changing this name makes every getter read a different file, so stored values fall back to
	 * their defaults.
	 */
	public static final String Preference_File_Name = "photoframe_preference";
	/**
	 * Keys are stored exactly as written, mixed case included; renaming one loses its stored
	 * value.
	 */
	public static final String Field_Capture_State = "capture_state";
	public static final String Field_Show_Notification = "show_notification";
	public static final String Field_Ignore_List = "Ignore_List";
	public static final String Field_Enter_Count = "Enter_Count";
	public static final String Field_Prompt_Rate = "Prompt_Rate";
	public static final String Field_Prompt_Tip = "Prompt_Tip";
	
	public static void setCaptureState(Context context, boolean state)
    {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		preference.edit().putBoolean(Field_Capture_State, state).commit();
    }
	
	public static boolean getCaptureState(Context context)
    {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return preference.getBoolean(Field_Capture_State, false);
    }
	
	public static void setShowNotification(Context context, boolean state)
    {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		preference.edit().putBoolean(Field_Show_Notification, state).commit();
    }
	
	public static boolean getShowNotification(Context context)
    {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return preference.getBoolean(Field_Show_Notification, true);
    }
	
	/**
	 * The list is kept as one opaque string; its format is left to callers.
	 */
	public static void setIgnoreList(Context context, String list){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		preference.edit().putString(Field_Ignore_List, list).commit();
	}
	
	public static String getIgnoreList(Context context){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return preference.getString(Field_Ignore_List, "");
	}
	
	/**
	 * Stores the value as given; any counting is done by callers reading and then setting it.
	 */
	public static void setEnterCount(Context context, int count){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		preference.edit().putInt(Field_Enter_Count, count).commit();
	}
	
	public static int getEnterCount(Context context){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return preference.getInt(Field_Enter_Count, 0);
	}
	
	public static void setPromptRate(Context context, boolean promptRate){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		preference.edit().putBoolean(Field_Prompt_Rate, promptRate).commit();
	}
	
	public static boolean getPromptRate(Context context){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return preference.getBoolean(Field_Prompt_Rate, true);
	}
	
	public static void setPromptTip(Context context, boolean promptTip){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		preference.edit().putBoolean(Field_Prompt_Tip, promptTip).commit();
	}
	
	public static boolean getPromptTip(Context context){
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return preference.getBoolean(Field_Prompt_Tip, true);
	}
}
