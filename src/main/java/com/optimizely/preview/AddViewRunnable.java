/*
 * Runnable that attaches the shared FloatingButton instance to an activity's window, logging
 * rather than throwing any exception from WindowManager.addView.
 */
package com.optimizely.preview;

import android.app.Activity;
import android.view.WindowManager;

final class AddViewRunnable implements Runnable {
  final Activity activity;

  AddViewRunnable(Activity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    // The token has to be set before addView; getWindowToken returns null if the decor view is not
    // yet attached.
    FloatingButton.instance.layoutParams.token = activity.getWindow().getDecorView().getWindowToken();

    try {
      WindowManager windowManager = activity.getWindowManager();

      if (windowManager != null) {
        windowManager.addView(FloatingButton.instance, FloatingButton.instance.layoutParams);
      }
    } catch (Exception e) {
      FloatingButton.instance.logger.log(true, "PreviewFloatingActionButton",
          "Error displaying Preview Mode Button %s", new Object[]{e});
    }
  }
}
