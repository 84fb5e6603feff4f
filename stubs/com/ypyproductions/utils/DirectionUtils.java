// Stand-in for the maker's helper library, which cannot be had: only the members the app calls.
package com.ypyproductions.utils;

import android.app.Activity;
import android.content.Intent;

public class DirectionUtils {
  public static void changeActivity(Activity activity, int enterAnim, int exitAnim, boolean finish, Intent intent) {
    activity.startActivity(intent);
    activity.overridePendingTransition(enterAnim, exitAnim);
    if (finish) {
      activity.finish();
    }
  }
}
