/*
 * Close-button handler that empties the navigation stack and then hides the floating overlay.
 */
package com.optimizely.preview;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final NavigationView stack;
  final FloatingButton overlay;

  CloseClickListener(NavigationView stack, FloatingButton overlay) {
    this.stack = stack;
    this.overlay = overlay;
  }

  @Override public final void onClick(View view) {
    stack.clear();
    overlay.hide();
  }
}
