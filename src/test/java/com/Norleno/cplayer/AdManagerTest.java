/*
 * Checks, through the private static interstitial field, how AdManager spaces out full-screen ads:
 * a search click shows the loaded ad only on every second call, and then a new one is loaded.
 */
package com.Norleno.cplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  private static InterstitialAd interstitial() {
    return ReflectionHelpers.getStaticField(AdManager.class, "interstitial");
  }

  @Test
  public void everySecondClickOfACategoryShowsTheInterstitial() {
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AdManager.loadFullScreenAd(activity);
    InterstitialAd first = interstitial();
    AdManager.showInterstitialWhenSearch(activity);
    assertSame(first, interstitial());
    assertTrue(first.isLoaded());
    AdManager.showInterstitialWhenSearch(activity);
    // show() marks an InterstitialAd as no longer loaded, so this means the second search click
    // showed it.
    assertFalse(first.isLoaded());
    InterstitialAd fresh = interstitial();
    assertNotSame(first, fresh);
    assertTrue(fresh.isLoaded());
    AdManager.showInterstitialWhenTrackClick(activity);
    // One track click plus one search click shows nothing, so each kind of click keeps its own
    // count.
    AdManager.showInterstitialWhenSearch(activity);
    assertTrue(fresh.isLoaded());
  }
}
