/*
 * Application class for the app; its onCreate adds nothing, leaving the multidex setup to
 * MultiDexApplication.
 */
package com.Norleno.cplayer;

import android.support.multidex.MultiDexApplication;

import com.Norleno.cplayer.constants.ICloudMusicPlayerConstants;

public class MusicApplication extends MultiDexApplication implements ICloudMusicPlayerConstants {
  protected static final String TAG = MusicApplication.class.getSimpleName();
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
