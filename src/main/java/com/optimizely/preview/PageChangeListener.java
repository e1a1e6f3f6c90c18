/*
 * Completes a back navigation. Once a page has been selected and scrolling goes idle, it removes
 * the top screen if a pop is pending, refreshes the title, and clears both flags.
 */
package com.optimizely.preview;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final NavigationView stack;

  PageChangeListener(NavigationView stack) {
    this.stack = stack;
  }

  @Override public final void onPageSelected(int position) {
    stack.pageSelected = true;
  }

  @Override public final void onPageScrollStateChanged(int state) {
    if (state == ViewPager.SCROLL_STATE_IDLE && stack.pageSelected) {
      if (stack.popPending) {
        stack.screens.remove(stack.screens.size() - 1);
        stack.mAdapter.notifyDataSetChanged();
        stack.refreshTitle();
        stack.popPending = false;
      }
      stack.pageSelected = false;
    }
  }
}
