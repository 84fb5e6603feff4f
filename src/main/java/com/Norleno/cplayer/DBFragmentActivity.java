package com.Norleno.cplayer;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's screens: the typefaces they set on their views (the system's, as no font is
 * shipped) and a short toast.
 */
public class DBFragmentActivity extends FragmentActivity {
  protected Typeface mTypefaceNormal = Typeface.DEFAULT;
  protected Typeface mTypefaceLight  = Typeface.create("sans-serif-light", Typeface.NORMAL);
  protected Typeface mTypefaceBold   = Typeface.DEFAULT_BOLD;
  public void showToast(int resId) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
  }
}
