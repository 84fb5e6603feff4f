/*
 * Stores the first-launch flag. commit() writes before returning, so a read straight after sees
 * the new value.
 */
package com.Norleno.cplayer.setting;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's default SharedPreferences.
 */
public class SettingManager {
  public static void setFirstTime(Context mContext, boolean value) {
    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("first_time", value).commit();
  }
}
