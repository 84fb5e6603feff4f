// Stand-in for the maker's helper library, which cannot be had: only the members the app calls.
package com.ypyproductions.utils;

import android.util.Log;

public class DBLog {
  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }
}
