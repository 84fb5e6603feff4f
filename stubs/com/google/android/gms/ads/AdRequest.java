// Plain stand-in for the ad service, which is not rebuilt here: no network, no ads shown.
package com.google.android.gms.ads;

public class AdRequest {
  public static final String DEVICE_ID_EMULATOR = "emulator";
  public static class Builder {
    public Builder addTestDevice(String deviceId) {
      return this;
    }
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
