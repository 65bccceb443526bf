/*
 * ViewPager page-change listener whose three callbacks do nothing, so a subclass only overrides
 * the ones it needs.
 */
package com.dravenia.app.ptkuaid.utils;

import android.support.v4.view.ViewPager;

public class OnMyPageChangeListener implements ViewPager.OnPageChangeListener {
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
