package pl.ixdavia.search;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the list's touches to the header's gesture detector and leaves them to the list too.
 */
final class TouchListener implements View.OnTouchListener {

    private final GesturedListView view;
    private final GestureDetector gestureDetector;

    TouchListener(GesturedListView view, GestureDetector gestureDetector) {
        this.view = view;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
