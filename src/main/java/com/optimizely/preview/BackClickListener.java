/*
 * Back-button handler: scrolls the pager to the second-to-last screen and flags a pop, which
 * PageChangeListener performs once the scroll settles.
 */
package com.optimizely.preview;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  final NavigationView stack;

  BackClickListener(NavigationView stack) {
    this.stack = stack;
  }

  @Override public final void onClick(View view) {
    stack.pager.setCurrentItem(stack.screens.size() - 2, true);
    stack.popPending = true;
  }
}
