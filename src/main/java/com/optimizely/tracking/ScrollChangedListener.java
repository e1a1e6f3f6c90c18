/*
 * ViewTracker adds one instance to its root view's tree observer, so scrolling anywhere in that
 * tree triggers the tracker's screen capture.
 */
package com.optimizely.tracking;

import android.view.ViewTreeObserver;

final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    final ViewTracker viewTracker;

    ScrollChangedListener(ViewTracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    @Override
    public final void onScrollChanged() {
        // capture the screen again on every scroll change
        viewTracker.screenCapture.startCapture();
    }
}
