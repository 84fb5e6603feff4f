/*
 * Shows a full-screen, paged help screen with a row of dot indicators. onCreate clears the
 * first-time setting and builds one FragmentHelpItem for each entry of HELP_IMAGES_RESOURCE, with
 * a matching dot in mLayoutPage. A page-change listener recolours the dots so that only the
 * selected page's dot uses circle_main. Both the start button and the back key call backToHome,
 * which opens MainActivity with a slide animation.
 */
package com.Norleno.cplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Norleno.cplayer.constants.ICloudMusicPlayerConstants;
import com.Norleno.cplayer.fragment.FragmentHelpItem;
import com.Norleno.cplayer.setting.SettingManager;
import com.ypyproductions.abtractclass.fragment.DBFragmentAdapter;
import com.ypyproductions.utils.DirectionUtils;
import com.ypyproductions.utils.ResolutionUtils;

import java.util.ArrayList;

public class HelpActivity extends DBFragmentActivity implements ICloudMusicPlayerConstants {
  public static final String TAG             = HelpActivity.class.getSimpleName();
  private ViewPager          mViewPager;
  private LinearLayout       mLayoutPage;
  private ArrayList<Fragment> mListFragments = new ArrayList<Fragment>();
  private DBFragmentAdapter  mPagerAdapter;
  private Button mBtHelp;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or Android throws when content is
    // added.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_help);
    mViewPager = (ViewPager) findViewById(R.id.view_pager);
    mLayoutPage = (LinearLayout) findViewById(R.id.layout_page);
    mBtHelp = (Button) findViewById(R.id.btn_start);
    mBtHelp.setTypeface(mTypefaceNormal);
    mBtHelp.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        backToHome();
      }
    });
    // The first-time flag is cleared as soon as the screen opens, not when the user leaves it.
    SettingManager.setFirstTime(HelpActivity.this, false);
    setUpFragment();
  }
  public void setUpFragment() {
    int size = HELP_IMAGES_RESOURCE.length;
    for (int i = 0; i < size; i++) {
      Bundle mBundle = new Bundle();
      // Each fragment receives its page index under this key, not the resource itself.
      mBundle.putInt("key_resouce", i);
      Fragment mFragment = Fragment.instantiate(HelpActivity.this, FragmentHelpItem.class.getName(), mBundle);
      mListFragments.add(mFragment);
      ImageView mImageView = new ImageView(HelpActivity.this);
      // The dots are 10dp squares, converted to pixels so they look the same size on every screen
      // density.
      int width = (int) ResolutionUtils.convertDpToPixel(HelpActivity.this, 10);
      LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width, width);
      // The first dot has no left margin and starts highlighted, matching page 0, where the pager
      // opens. Every later dot gets a 5dp gap and starts grey.
      if (i != 0) {
        mLayoutParams.leftMargin = (int) ResolutionUtils.convertDpToPixel(HelpActivity.this, 5);
        mImageView.setBackgroundResource(R.drawable.circle_grey);
      } else {
        mImageView.setBackgroundResource(R.drawable.circle_main);
      }
      mLayoutPage.addView(mImageView, mLayoutParams);
    }
    // Fragments and dots are added in the same loop, so page position i matches child i of
    // mLayoutPage. onPageSelected depends on that match.
    mPagerAdapter = new DBFragmentAdapter(getSupportFragmentManager(), mListFragments);
    mViewPager.setAdapter(mPagerAdapter);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        int count = mLayoutPage.getChildCount();
        if (count > 0) {
          for (int i = 0; i < count; i++) {
            // The cast relies on every child of mLayoutPage being an ImageView.
            ImageView mImgView = (ImageView) mLayoutPage.getChildAt(i);
            // For example, selecting page 2 of 4 makes dots 0, 1 and 3 grey and dot 2 circle_main.
            if (position != i) {
              mImgView.setBackgroundResource(R.drawable.circle_grey);
            } else {
              mImgView.setBackgroundResource(R.drawable.circle_main);
            }
          }
        }
      }
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    switch (keyCode) {
      // Back does not just close this screen; it goes to MainActivity the same way the start
      // button does.
      case KeyEvent.KEYCODE_BACK:
        backToHome();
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
    // The list is cleared and released when the activity is destroyed.
    if (mListFragments != null) {
      mListFragments.clear();
      mListFragments = null;
    }
  }
  public void backToHome() {
    Intent mIntent = new Intent(HelpActivity.this, MainActivity.class);
    DirectionUtils.changeActivity(HelpActivity.this, R.anim.slide_in_from_right, R.anim.slide_out_to_left, true, mIntent);
  }
}
