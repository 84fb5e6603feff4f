package com.Norleno.cplayer.constants;

import com.Norleno.cplayer.R;

public interface ICloudMusicPlayerConstants {
  // One help page per drawable, in order.
  public static final int[] HELP_IMAGES_RESOURCE = {R.drawable.img_help_1, R.drawable.img_help_2, R.drawable.img_help_3};
}
