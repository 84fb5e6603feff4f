/*
 * Walks the help screen. Launching it clears the first_time flag, the pager has a page per help
 * image with a row of dots marking the current one, and the start button leads on to MainActivity
 * with a slide transition and closes help.
 */
package com.Norleno.cplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
  /**
   * Returns the drawable resource each dot in layout_page was built from, in order, so a whole row
   * can be compared at once.
   */
  private static int[] dots(LinearLayout layoutPage) {
    int[] dots = new int[layoutPage.getChildCount()];
    for (int i = 0; i < dots.length; i++) {
      dots[i] = shadowOf(layoutPage.getChildAt(i).getBackground()).getCreatedFromResId();
    }
    return dots;
  }

  @Test
  public void showsAPageAndDotPerImageThenStartLeadsHome() {
    HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_time", true));
    ViewPager pager = activity.findViewById(R.id.view_pager);
    LinearLayout layoutPage = activity.findViewById(R.id.layout_page);
    // Three pages, one per entry of HELP_IMAGES_RESOURCE.
    assertEquals(3, pager.getAdapter().getCount());
    int main = R.drawable.circle_main, grey = R.drawable.circle_grey;
    assertEquals(Arrays.toString(new int[] {main, grey, grey}), Arrays.toString(dots(layoutPage)));
    pager.setCurrentItem(1);
    // Selecting page 1 moves circle_main to the second dot and greys the rest.
    assertEquals(Arrays.toString(new int[] {grey, main, grey}), Arrays.toString(dots(layoutPage)));

    activity.findViewById(R.id.btn_start).performClick();
    ShadowActivity shadow = shadowOf(activity);
    Intent next = shadow.getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(R.anim.slide_in_from_right, shadow.getPendingTransitionEnterAnimationResourceId());
    assertEquals(R.anim.slide_out_to_left, shadow.getPendingTransitionExitAnimationResourceId());
    assertTrue(activity.isFinishing());
    // The started intent must also bring MainActivity up without it finishing at once.
    assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
  }
}
