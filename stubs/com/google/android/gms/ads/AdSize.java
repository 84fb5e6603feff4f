// Plain stand-in for the ad service, which is not rebuilt here: no network, no ads shown.
package com.google.android.gms.ads;

public class AdSize {
  public static final AdSize SMART_BANNER = new AdSize();
}
