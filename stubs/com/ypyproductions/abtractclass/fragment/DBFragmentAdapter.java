// Stand-in for the maker's helper library, which cannot be had: only the members the app calls.
package com.ypyproductions.abtractclass.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DBFragmentAdapter extends FragmentPagerAdapter {
  private ArrayList<Fragment> mListFragments;
  public DBFragmentAdapter(FragmentManager fm, ArrayList<Fragment> mListFragments) {
    super(fm);
    this.mListFragments = mListFragments;
  }
  @Override
  public Fragment getItem(int position) {
    return mListFragments.get(position);
  }
  @Override
  public int getCount() {
    return mListFragments.size();
  }
}
