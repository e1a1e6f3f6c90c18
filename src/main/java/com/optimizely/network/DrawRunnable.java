/*
 * Draws a view onto a canvas when run, usually posted to another thread, and then signals
 * completion. It sets a finished flag and notifies anything waiting on this object's monitor.
 */
package com.optimizely.network;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

final class DrawRunnable implements Runnable {

    final View view;
    final ScreenCapture capture;
    private final Canvas canvas;
    private boolean mFinished;

    public DrawRunnable(ScreenCapture capture, @Nullable View view, @NonNull Canvas canvas) {
        this.capture = capture;
        this.view = view;
        this.canvas = canvas;
    }

    public final boolean isFinished() {
        return mFinished;
    }

    @Override
    public final void run() {
        if (view != null) {
            view.draw(canvas);
        }
        // The flag is set before notify so that a thread waking from wait() on this object can
        // test isFinished(). A null view still counts as finished.
        mFinished = true;
        synchronized (this) {
            this.notify();
        }
    }
}
