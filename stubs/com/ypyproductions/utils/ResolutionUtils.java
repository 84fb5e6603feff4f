// Stand-in for the maker's helper library, which cannot be had: only the members the app calls.
package com.ypyproductions.utils;

import android.content.Context;

public class ResolutionUtils {
  public static float convertDpToPixel(Context context, float dp) {
    return dp * context.getResources().getDisplayMetrics().density;
  }
}
