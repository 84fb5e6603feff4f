/*
 * Plays a single audio item that was opened through an ACTION_VIEW intent with an audio/ MIME
 * type; any other intent finishes the activity at once. onCreate wires up the views, shows a name
 * taken from the data string, adds a banner when the device is online, and calls startPlayer.
 * startPlayer prepares a MediaPlayer synchronously, and onPrepared then starts playback, fills in
 * the duration and starts a once-per-second Handler loop. That loop updates the time label and the
 * seek bar. Seek bar progress is treated as a percentage of the duration in both directions.
 * onDestroy releases the player and drops pending Handler ticks.
 */
package com.Norleno.cplayer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ypyproductions.utils.ApplicationUtils;
import com.ypyproductions.utils.DBLog;
import com.ypyproductions.utils.StringUtils;

import java.io.IOException;

public class PlayLocalActivity extends DBFragmentActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
  public static final String TAG = PlayLocalActivity.class.getSimpleName();
  private Button             mBtnPlay;
  private MediaPlayer        mMediaPlayer;
  private Uri                mUriData;
  private TextView           mTvCurrentTime;
  private TextView           mTvDuration;
  private TextView           mTvSongs;
  private SeekBar            mSeekBar;
  private Handler            mHandler = new Handler();
  private String             mStringPath;
  private AdView adView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_play_local_track);
    Intent mIntent = getIntent();
    if (mIntent != null) {
      String action = mIntent.getAction();
      String type = mIntent.getType();
      // Each rejected case calls finish and then returns, so no view lookup or player setup runs
      // for that intent.
      if (Intent.ACTION_VIEW.equals(action)) {
        if (type != null) {
          if (type.startsWith("audio/")) {
            mUriData = mIntent.getData();
            mStringPath = mIntent.getDataString();
            DBLog.d(TAG, "===========>mUriData");
            if (mUriData == null) {
              finish();
              return;
            }
          } else {
            finish();
            return;
          }
        } else {
          finish();
          return;
        }
      } else {
        finish();
        return;
      }
      mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
      mTvCurrentTime.setTypeface(mTypefaceLight);
      mTvCurrentTime.setText("00:00");
      mTvDuration = (TextView) findViewById(R.id.tv_duration);
      mTvDuration.setTypeface(mTypefaceLight);
      mTvDuration.setText("00:00");
      mTvSongs = (TextView) findViewById(R.id.tv_songs);
      mTvSongs.setTypeface(mTypefaceBold);
      mBtnPlay = (Button) findViewById(R.id.btn_play);
      mBtnPlay.setOnClickListener(this);
      mSeekBar = (SeekBar) findViewById(R.id.seekBar1);
      mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          if (fromUser) {
            // The progress percentage is turned back into milliseconds. For example, a 200000 ms
            // track at progress 25 gives 200000 * 25 / 100 = 50000 ms.
            int currentPos = (int) (mMediaPlayer.getDuration() * progress / 100f);
            DBLog.d(TAG, "=================>currentPos=" + currentPos);
            seekAudio(currentPos);
          }
        }
      });
      setUpNameFile();
      setUpLayoutAdmob();
      startPlayer();
    } else {
      finish();
    }
  }
  /**
   * Exceptions are caught and only printed, so a seek in a bad player state does not crash the
   * screen.
   */
  protected void seekAudio(int currentPos) {
    try {
      if (mMediaPlayer != null) {
        mMediaPlayer.seekTo(currentPos);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void setUpLayoutAdmob() {
    RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.layout_ad);
    // When the device is offline, the ad container is hidden and adView stays null; onDestroy
    // checks for that null.
    if (ApplicationUtils.isOnline(PlayLocalActivity.this)) {
      adView = new AdView(this);
      adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      adView.setAdSize(AdSize.SMART_BANNER);
      mLayout.addView(adView);
      AdRequest mAdRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
      adView.loadAd(mAdRequest);
    } else {
      mLayout.setVisibility(View.GONE);
    }
  }
  private void setUpNameFile() {
    if (mUriData == null) {
      mTvSongs.setText(R.string.title_unknown);
    } else {
      try {
        // The name comes from the full data string and is URL-decoded. So a data string ending in
        // My%20Song.mp3 shows as "My Song.mp3".
        String fileName = getFileNameFromUrl(mStringPath);
        if (!StringUtils.isEmptyString(fileName)) {
          mTvSongs.setText(StringUtils.urlDecodeString(fileName));
        } else {
          mTvSongs.setText(R.string.title_unknown);
        }
      } catch (Exception e) {
        // Any failure while deriving the name, including an exception from getFileNameFromUrl,
        // falls back to the unknown title.
        e.printStackTrace();
        mTvSongs.setText(R.string.title_unknown);
      }
    }
  }
  public static String getFileNameFromUrl(String url) {
    String filename;
    // takes the text after the last '/', cut before a trailing '?' query
    int index = url.lastIndexOf('?');
    // A '?' at index 0 or 1 is not treated as the start of a query and stays part of the name.
    if (index > 1) {
      filename = url.substring(url.lastIndexOf('/') + 1, index);
    } else {
      filename = url.substring(url.lastIndexOf('/') + 1);
    }
    return filename;
  }
  private void startPlayer() {
    try {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
      mMediaPlayer.setOnPreparedListener(this);
      mMediaPlayer.setOnCompletionListener(this);
      mMediaPlayer.setOnErrorListener(this);
      mMediaPlayer.setDataSource(PlayLocalActivity.this, mUriData);
      // prepare blocks until the source is ready; starting playback is left to onPrepared.
      mMediaPlayer.prepare();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      showToast(R.string.info_playing_error);
      finish();
    } catch (SecurityException e) {
      e.printStackTrace();
      showToast(R.string.info_playing_error);
      finish();
    } catch (IllegalStateException e) {
      e.printStackTrace();
      showToast(R.string.info_playing_error);
      finish();
    } catch (IOException e) {
      e.printStackTrace();
      showToast(R.string.info_playing_error);
      finish();
    }
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back just finishes this activity, and onDestroy then stops the audio.
        finish();
        result = true;
        break;
      default:
        result = super.onKeyDown(keyCode, event);
        break;
    }
    return result;
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    onDestroyMedia();
    // Removes the pending position tick so the update loop ends with the activity.
    mHandler.removeCallbacksAndMessages(null);
    if (adView != null) {
      adView.destroy();
    }
  }
  private void onDestroyMedia() {
    try {
      if (mMediaPlayer != null) {
        mMediaPlayer.stop();
        mMediaPlayer.release();
        // Setting the field to null makes the update Runnable and the play button treat the player
        // as gone.
        mMediaPlayer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_play:
        if (mMediaPlayer != null) {
          if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mBtnPlay.setBackgroundResource(R.drawable.ic_play);
          } else {
            mBtnPlay.setBackgroundResource(R.drawable.ic_pause);
            mMediaPlayer.start();
            // A finished track stopped the update loop, so it starts again here; a pending tick is
            // dropped first so only one loop runs.
            mHandler.removeCallbacksAndMessages(null);
            startUpdatePosition();
          }
        }
        break;
      default:
        break;
    }
  }
  @Override
  public void onCompletion(MediaPlayer mp) {
    // Only the button icon changes here; the position loop has already ended on its own, because
    // its position check fails at the end of the track.
    mBtnPlay.setBackgroundResource(R.drawable.ic_play);
  }
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    showToast(R.string.info_playing_error);
    // Returning false lets MediaPlayer also call onCompletion, which resets the play icon.
    return false;
  }
  @Override
  public void onPrepared(MediaPlayer mp) {
    mMediaPlayer.start();
    mBtnPlay.setBackgroundResource(R.drawable.ic_pause);
    setUpInfo();
    startUpdatePosition();
  }
  private void setUpInfo() {
    // For example, 185000 ms becomes 185 s, which shows as "03:05". Minutes are not wrapped into
    // hours, so 3725 s shows as "62:05".
    long duration = mMediaPlayer.getDuration() / 1000;
    String minute = String.valueOf((int) (duration / 60));
    String seconds = String.valueOf((int) (duration % 60));
    if (minute.length() < 2) {
      minute = "0" + minute;
    }
    if (seconds.length() < 2) {
      seconds = "0" + seconds;
    }
    mTvDuration.setText(minute + ":" + seconds);
    mTvCurrentTime.setText("00:00");
  }
  private void startUpdatePosition() {
    // The Runnable re-posts itself every 1000 ms while the position is below the duration. Once
    // the position reaches the duration, the loop stops until the play button restarts it.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mMediaPlayer != null) {
          int current = mMediaPlayer.getCurrentPosition();
          if (current < mMediaPlayer.getDuration()) {
            setUpPosition(current);
            startUpdatePosition();
          }
        }
      }
    }, 1000);
  }
  private void setUpPosition(int currentPos) {
    // A position of 0 leaves the labels and the seek bar as they were, which keeps the "00:00" set
    // in setUpInfo.
    if (currentPos > 0) {
      long duration = currentPos / 1000;
      String minute = String.valueOf((int) (duration / 60));
      String seconds = String.valueOf((int) (duration % 60));
      if (minute.length() < 2) {
        minute = "0" + minute;
      }
      if (seconds.length() < 2) {
        seconds = "0" + seconds;
      }
      mTvCurrentTime.setText(minute + ":" + seconds);
      // The float cast avoids integer division. For example, 50000 / 200000 * 100 gives 25 instead
      // of 0.
      int percent = (int) ((float) currentPos / mMediaPlayer.getDuration() * 100);
      mSeekBar.setProgress(percent);
    }
  }
}
