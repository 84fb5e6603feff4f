/*
 * Drives PlayLocalActivity the way another app's VIEW intent would. It shows the file's decoded
 * name and length, plays with a ticking clock and seek bar, toggles pause with one button, and
 * seeks by seek-bar percentage. It refuses intents or files it cannot play, and shows its banner
 * only with a network.
 */
package com.Norleno.cplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayLocalActivityTest {
  /**
   * The %20 is decoded for display, giving the title My Song.wav.
   */
  private static final Uri SONG = Uri.parse("file:///sdcard/Music/My%20Song.wav");

  private PlayLocalActivity start(Uri data, String type) {
    // Only SONG gets media info, 200000 ms long, so any other URI, such as broken.wav, cannot be
    // played.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), SONG), new ShadowMediaPlayer.MediaInfo(200000, 0));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (data != null) {
      intent.setDataAndType(data, type);
    } else {
      // Without data the intent carries only a type, for the no-file case.
      intent.setType(type);
    }
    return Robolectric.buildActivity(PlayLocalActivity.class, intent).setup().get();
  }

  private static int background(View view) {
    return shadowOf(view.getBackground()).getCreatedFromResId();
  }

  @Test
  public void playsTheFileItIsHanded() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MusicApplication);
    PlayLocalActivity activity = start(SONG, "audio/x-wav");
    assertEquals("My Song.wav", ((TextView) activity.findViewById(R.id.tv_songs)).getText().toString());
    // 200000 ms is 200 s, shown as 03:20.
    assertEquals("03:20", ((TextView) activity.findViewById(R.id.tv_duration)).getText().toString());
    assertEquals(R.drawable.ic_pause, background(activity.findViewById(R.id.btn_play)));
    // After 62 s of looper time the clock reads 01:01 and the bar reads 30. That is 61000 × 100 /
    // 200000 = 30.5 truncated, so both reflect the 61 s mark.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(62000));
    assertEquals("01:01", ((TextView) activity.findViewById(R.id.tv_current_time)).getText().toString());
    assertEquals(30, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
    // 202 s in total passes the 200 s length, so playback has ended and the button is back to
    // ic_play.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(140000));
    assertEquals(R.drawable.ic_play, background(activity.findViewById(R.id.btn_play)));
    // Pressing play after the end starts over from the beginning.
    activity.findViewById(R.id.btn_play).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertEquals("00:01", ((TextView) activity.findViewById(R.id.tv_current_time)).getText().toString());
  }

  @Test
  public void playButtonPausesAndResumes() {
    PlayLocalActivity activity = start(SONG, "audio/x-wav");
    // Reads the activity's private player to check its real state, not just the button.
    MediaPlayer player = ReflectionHelpers.getField(activity, "mMediaPlayer");
    Button play = activity.findViewById(R.id.btn_play);
    play.performClick();
    assertFalse(player.isPlaying());
    assertEquals(R.drawable.ic_play, background(play));
    play.performClick();
    assertTrue(player.isPlaying());
    assertEquals(R.drawable.ic_pause, background(play));
  }

  @Test
  public void draggingTheSeekBarSeeksToThatShareOfTheDuration() {
    PlayLocalActivity activity = start(SONG, "audio/x-wav");
    MediaPlayer player = ReflectionHelpers.getField(activity, "mMediaPlayer");
    SeekBar seekBar = activity.findViewById(R.id.seekBar1);
    // Calls the listener as a user drag would, with fromUser true. 50 percent of 200000 ms is
    // 100000.
    shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
    // Lets queued main-thread work run before the position is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(100000, player.getCurrentPosition());
  }

  @Test
  public void refusesWhatItCannotPlayAndClosesOnBack() {
    // A non-audio type, no type, or no data each make the activity finish at once.
    assertTrue(start(SONG, "text/plain").isFinishing());
    assertTrue(start(SONG, null).isFinishing());
    assertTrue(start(null, "audio/x-wav").isFinishing());
    // broken.wav has no registered media info, so playing fails, the error toast shows and the
    // activity finishes.
    PlayLocalActivity unplayable = start(Uri.parse("file:///sdcard/Music/broken.wav"), "audio/x-wav");
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.info_playing_error), ShadowToast.getTextOfLatestToast());
    assertTrue(unplayable.isFinishing());
    PlayLocalActivity playing = start(SONG, "audio/x-wav");
    playing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(playing.isFinishing());
  }

  @Test
  public void bannerShowsOnlineAndItsPlaceHidesOffline() {
    View online = start(SONG, "audio/x-wav").findViewById(R.id.layout_ad);
    assertEquals(View.VISIBLE, online.getVisibility());
    assertTrue(((android.view.ViewGroup) online).getChildAt(0) instanceof AdView);
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // No active network, so the next start should hide the ad area.
    shadowOf(cm).setActiveNetworkInfo(null);
    assertEquals(View.GONE, start(SONG, "audio/x-wav").findViewById(R.id.layout_ad).getVisibility());
  }
}
