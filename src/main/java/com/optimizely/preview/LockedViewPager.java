/*
 * ViewPager that neither handles nor intercepts touch events, so swiping cannot change pages; only
 * setCurrentItem calls move it.
 */
package com.optimizely.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

final class LockedViewPager extends ViewPager {
  final NavigationView stack;

  LockedViewPager(NavigationView stack, Context context) {
    super(context);
    this.stack = stack;
  }

  @Override public final boolean onTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override public final boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }
}
