package com.Norleno.cplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The start: does the host's part that Android does on a device. Without -Daudio it starts the
 * launcher; with -Daudio=PATH it sends the VIEW intent another app would send for that file, and
 * plays the media framework with the file's real length (WAV). The manifest picks the activity.
 * -Doffline starts it with no network. The clock then runs -Dseconds (default 3), the user's
 * -Dpress actions follow a second apart, and the screen is printed after each step; an activity
 * that the app starts is started in turn.
 * Run: mvn -q test -Dtest=Launch [-Daudio=PATH] [-Dseconds=N] [-Doffline] [-Dpress=ACTION,...]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String audio = System.getProperty("audio");
    Intent intent;
    if (audio == null) {
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    } else {
      File file = new File(audio).getAbsoluteFile();
      Uri uri = Uri.fromFile(file);
      intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, URLConnection.guessContentTypeFromName(file.getName()));
      try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
        int ms = (int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(ms, 0));
      } catch (Exception e) {
        System.out.println("host: the media framework cannot read " + file + ": " + e);
      }
    }
    if (System.getProperty("offline") != null) {
      shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
    Activity activity = start(context, intent);
    if (activity == null) {
      return;
    }
    int seconds = Integer.parseInt(System.getProperty("seconds", "3"));
    ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    System.out.println("host: after " + seconds + " s");
    print(activity);
    for (String action : System.getProperty("press", "").split(",")) {
      if (!action.isEmpty()) {
        press(activity, action);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("host: pressed " + action + ", 1 s later");
        print(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
          System.out.println("host: with transition " + name(shadowOf(activity).getPendingTransitionEnterAnimationResourceId())
              + ", " + name(shadowOf(activity).getPendingTransitionExitAnimationResourceId()));
          activity = start(context, next);
        }
      }
    }
  }

  // Resolves the intent through the manifest, as Android does, and starts the activity it names.
  private static Activity start(Context context, Intent intent) throws Exception {
    System.out.println("host: " + intent);
    ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
    if (info == null) {
      System.out.println("host: no activity handles this intent");
      return null;
    }
    @SuppressWarnings("unchecked")
    Class<Activity> type = (Class<Activity>) Class.forName(info.activityInfo.name);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    print(activity);
    return activity;
  }

  // The user's part: "back" presses Back; an id name taps that view; "name=N" drags that seek bar
  // to N percent or swipes that pager to page N.
  private static void press(Activity activity, String action) {
    if (action.equals("back")) {
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      return;
    }
    String[] parts = action.split("=");
    View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
    if (parts.length == 1) {
      view.performClick();
    } else if (view instanceof ViewPager) {
      ((ViewPager) view).setCurrentItem(Integer.parseInt(parts[1]));
    } else {
      float x = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) * Integer.parseInt(parts[1]) / 100f;
      long now = SystemClock.uptimeMillis();
      view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
      view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }
  }

  private static void print(Activity activity) {
    System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "")
        + ", application " + activity.getApplication().getClass().getSimpleName());
    print(activity.findViewById(android.R.id.content), "  ");
    System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      line.append(" #").append(name(view.getId()));
    }
    if (view instanceof TextView) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view instanceof ProgressBar) {
      line.append(" progress ").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
    }
    line.append(drawable(" background ", view.getBackground()));
    if (view instanceof ImageView) {
      line.append(drawable(" image ", ((ImageView) view).getDrawable()));
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }

  private static String drawable(String label, Drawable drawable) {
    int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    return id > 0 ? label + name(id) : "";
  }

  private static String name(int resId) {
    return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
  }
}
