/*
 * Supplies one help page as a bare ImageView built in code, with no layout inflated. The image is
 * picked from HELP_IMAGES_RESOURCE by the page index in the fragment's arguments.
 */
package com.Norleno.cplayer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Norleno.cplayer.constants.ICloudMusicPlayerConstants;

/**
 * One help page: shows HELP_IMAGES_RESOURCE at the page index passed under "key_resouce".
 */
public class FragmentHelpItem extends Fragment implements ICloudMusicPlayerConstants {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ImageView mImageView = new ImageView(getActivity());
    // Arguments must be set. A missing key reads as 0.
    mImageView.setImageResource(HELP_IMAGES_RESOURCE[getArguments().getInt("key_resouce")]);
    return mImageView;
  }
}
