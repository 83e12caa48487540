/*
 * Stores and reads integer values by key in one private SharedPreferences file; a key never
 * written reads back as 0, and setPreference writes synchronously through commit.
 */
package com.Lannotor.DevilBringer;

import android.app.Activity;
import android.content.SharedPreferences;

public class CunChu {

	public final static String SHAPENAME = "GAOYUANYUAN";

	public static void setPreference(Activity activity, String key, int value) {  
		SharedPreferences sp = activity.getSharedPreferences(SHAPENAME, Activity.MODE_PRIVATE);     
		SharedPreferences.Editor edit = sp.edit();     
		edit.putInt(key, value);  
		edit.commit();     
	}

	public static int getPreference(Activity activity, String key) {  
		SharedPreferences sp = activity.getSharedPreferences(SHAPENAME, Activity.MODE_PRIVATE);    
		return sp.getInt(key, 0);
	}

}
