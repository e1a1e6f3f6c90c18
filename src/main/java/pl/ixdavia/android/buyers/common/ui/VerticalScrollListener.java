/*
 * Gesture listener reporting a scroll as handled only when its vertical step exceeds its
 * horizontal one; equal steps count as horizontal.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {

    VerticalScrollListener() {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
