/*
 * Stand-in for the AndroidSwipeLayout library's SwipeLayout, which no registry serves: a frame
 * whose first child is the bottom view (the actions) and whose last child is the surface; the
 * surface slides left by the bottom view's width to open and back to close, by a horizontal drag
 * or by toggle/close. Only the members that the app calls.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** Open is open, Close is closed, Middle is between the two while dragging. */
    public enum Status {
        Middle, Open, Close
    }

    private final List<SimpleSwipeListener> listeners = new ArrayList<SimpleSwipeListener>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private Status status = Status.Close;
    private float downX;
    private float startShift;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Surface view: the last child. */
    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    /** Bottom view: the first child. */
    public View getCurrentBottomView() {
        return getChildAt(0);
    }

    /** Open status. */
    public Status getOpenStatus() {
        return status;
    }

    /** Enables or disables swiping. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SimpleSwipeListener listener) {
        listeners.remove(listener);
    }

    public void toggle() {
        if (status == Status.Open) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        for (SimpleSwipeListener listener : new ArrayList<SimpleSwipeListener>(listeners)) {
            listener.onStartOpen();
        }
        settle(true);
    }

    public void close() {
        settle(false);
    }

    /** Closes; listeners hear of it only when notify is set. */
    public void close(boolean smooth, boolean notify) {
        if (notify) {
            settle(false);
        } else {
            View surface = getSurfaceView();
            if (surface != null) {
                surface.setTranslationX(0);
            }
            status = Status.Close;
        }
    }

    private void settle(boolean open) {
        View surface = getSurfaceView();
        if (surface != null && getCurrentBottomView() != surface) {
            surface.setTranslationX(open ? -getCurrentBottomView().getWidth() : 0);
        }
        Status previous = status;
        status = open ? Status.Open : Status.Close;
        if (previous != status) {
            for (SimpleSwipeListener listener : new ArrayList<SimpleSwipeListener>(listeners)) {
                if (open) {
                    listener.onOpen();
                } else {
                    listener.onClose();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startShift = getSurfaceView().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            for (SimpleSwipeListener listener : new ArrayList<SimpleSwipeListener>(listeners)) {
                listener.onStartOpen();
            }
            status = Status.Middle;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        float width = getCurrentBottomView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startShift = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float shift = Math.max(-width, Math.min(0, startShift + ev.getX() - downX));
                getSurfaceView().setTranslationX(shift);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(getSurfaceView().getTranslationX() < -width / 2);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
