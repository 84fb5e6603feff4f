/*
 * Keeps one shared interstitial ad and four separate click counters. Each showInterstitialWhen
 * method adds one to its own counter. When that counter reaches its threshold, the method calls
 * showFullScreenAd and resets the counter to zero. loadFullScreenAd has to run before any show
 * call, because the interstitial field starts out null.
 */
package com.Norleno.cplayer;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
  private static InterstitialAd interstitial;
  public static final int numClickSearchBeforeShowAd = 2;
  public static final int numClickTrackBeforeShowAd = 2;
  public static final int numClickGenreBeforeShowAd = 2;
  public static final int numClickTopHitBeforeShowAd = 2;
  public static int numClickSearch = 0;
  public static int numClickTrack = 0;
  public static int numClickGenre = 0;
  public static int numClickTopHit = 0;
  public static void loadFullScreenAd(Activity context) {
    AdRequest mAdRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
    interstitial = new InterstitialAd(context);
    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    interstitial.loadAd(mAdRequest);
  }
  /**
   * Shows nothing unless the current ad has finished loading, so an early call is simply skipped.
   */
  public static void showFullScreenAd(Activity context) {
    if (interstitial.isLoaded()) {
      interstitial.show();
      // A new ad is requested right after showing, so the next threshold hit can have one ready.
      loadFullScreenAd(context);
    }
  }
  public static void showInterstitialWhenSearch(Activity context) {
    numClickSearch++;
    // With a threshold of 2, clicks go 1 (nothing), then 2 (show and reset), then 1 again.
    if (numClickSearch >= numClickSearchBeforeShowAd) {
      showFullScreenAd(context);
      // The counter resets even when no ad was loaded, so a skipped show waits for another full
      // round of clicks.
      numClickSearch = 0;
    }
  }
  public static void showInterstitialWhenTrackClick(Activity context) {
    numClickTrack++;
    if (numClickTrack >= numClickTrackBeforeShowAd) {
      showFullScreenAd(context);
      numClickTrack = 0;
    }
  }
  public static void showInterstitialWhenGenreClick(Activity context) {
    numClickGenre++;
    if (numClickGenre >= numClickGenreBeforeShowAd) {
      showFullScreenAd(context);
      numClickGenre = 0;
    }
  }
  public static void showInterstitialWhenTopHitClick(Activity context) {
    numClickTopHit++;
    if (numClickTopHit >= numClickTopHitBeforeShowAd) {
      showFullScreenAd(context);
      numClickTopHit = 0;
    }
  }
}
