package pl.ixdavia.main;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * In delete mode 0, a fast fling of the dragged item to the right, let go past two thirds of its
 * width, takes it out of the list through the remove listener.
 */
final class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TouchInterceptor list;

    DragGestureListener(TouchInterceptor list) {
        this.list = list;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (list.dragView != null && velocityX > 1000) {
            Rect r = list.mTempRect;
            list.dragView.getDrawingRect(r);
            if (e2.getX() > r.right * 2 / 3) {
                list.removeDragView();
                list.removeListener.remove(list.dragSourcePosition);
                list.restoreChildren(true);
            }
            return true;
        }
        return false;
    }
}
