/*
 * Wraps a view so that a layout request on it can be posted as a Runnable.
 */
package com.optimizely.tracking;

import android.view.View;

final class LayoutRequestRunnable implements Runnable {
    final View view;

    LayoutRequestRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestLayout();
    }
}
