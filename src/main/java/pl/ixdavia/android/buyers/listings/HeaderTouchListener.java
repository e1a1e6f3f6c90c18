/*
 * Routes listing touches to a gesture detector while the controller has a header layout, and
 * returns the detector's result. The header gesture listener returns false from every callback, so
 * the listing still receives and handles each touch.
 */
package pl.ixdavia.android.buyers.listings;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HeaderTouchListener implements View.OnTouchListener {
    final ScrollHeaderController outer;
    final GestureDetector gestureDetector;

    HeaderTouchListener(final ScrollHeaderController controller, final GestureDetector detector) {
        this.outer = controller;
        this.gestureDetector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (outer.contentLayout != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
