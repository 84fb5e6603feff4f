// Plain stand-in for the ad service, which is not rebuilt here: no network, no ads shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// A banner is an empty view here.
public class AdView extends View {
  public AdView(Context context) {
    super(context);
  }
  public void setAdUnitId(String adUnitId) {
  }
  public void setAdSize(AdSize adSize) {
  }
  public void loadAd(AdRequest request) {
  }
  public void destroy() {
  }
}
