// Plain stand-in for the ad service, which is not rebuilt here: no network, no ads shown.
package com.google.android.gms.ads;

import android.content.Context;

// Loading always succeeds at once; a shown ad is used up.
public class InterstitialAd {
  private boolean mLoaded;
  public InterstitialAd(Context context) {
  }
  public void setAdUnitId(String adUnitId) {
  }
  public void loadAd(AdRequest request) {
    mLoaded = true;
  }
  public boolean isLoaded() {
    return mLoaded;
  }
  public void show() {
    mLoaded = false;
  }
}
