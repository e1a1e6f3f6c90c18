/*
 * PagerAdapter that presents the navigation stack's screens as pages. Each ScreenRow is the page
 * key, and its root view is added to or removed from the pager.
 */
package com.optimizely.preview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class ScreenPagerAdapter extends PagerAdapter {
  final NavigationView stack;

  ScreenPagerAdapter(NavigationView stack) {
    this.stack = stack;
  }

  @Override public final boolean isViewFromObject(View view, Object object) {
    ScreenRow screen = (ScreenRow) object;
    return view == screen.getRootView();
  }

  @Override public final int getCount() {
    return stack.screens.size();
  }

  @Override public final int getItemPosition(Object object) {
    // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a popped screen
    // does not keep a stale view.
    return POSITION_NONE;
  }

  @Override public final Object instantiateItem(ViewGroup container, int position) {
    ScreenRow screen = stack.screens.get(position);
    // Adds the view to stack.pager rather than the container argument; since this adapter is set
    // only on that pager, both are the same view.
    stack.pager.addView(screen.getRootView(), ViewPager.LayoutParams.MATCH_PARENT,
        ViewPager.LayoutParams.MATCH_PARENT);
    return screen;
  }

  @Override public final void destroyItem(ViewGroup container, int position, Object object) {
    ScreenRow screen = (ScreenRow) object;
    stack.pager.removeView(screen.getRootView());
  }
}
