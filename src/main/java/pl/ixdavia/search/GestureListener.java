package pl.ixdavia.search;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Moves the overlay header with the list: near the top it follows the rows; further down a scroll
 * towards the top brings the whole header back (mState 1) and a scroll down hides it (mState 0).
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private final GesturedListView view;

    GestureListener(GesturedListView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.headerView == null || view.listView.getChildCount() == 0
                || view.listView.getAdapter() == null) {
            return false;
        }
        view.scrollOffset = GesturedListView.computeScrollOffset(view);
        if (view.scrollOffset <= view.overlayHeight) {
            view.mState = 0;
            GesturedListView.moveHeader(view, -view.scrollOffset);
        } else if (distanceY < 0 && view.mState == 0) {
            view.mState = 1;
            GesturedListView.moveHeader(view, 0);
        } else if (distanceY > 0 && view.mState == 1) {
            view.mState = 0;
            GesturedListView.moveHeader(view, -view.overlayHeight);
        }
        return false;
    }
}
