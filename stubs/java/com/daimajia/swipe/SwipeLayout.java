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

    private final List<c_2> listeners = new ArrayList<c_2>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private k status = k.kN;
    private float downX;
    private float startShift;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Surface view: the last child. */
    public View cI() {
        return getChildAt(getChildCount() - 1);
    }

    /** Bottom view: the first child. */
    public View cJ() {
        return getChildAt(0);
    }

    /** Open status. */
    public k cL() {
        return status;
    }

    /** Enables or disables swiping. */
    public void q(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void a(c_2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void b(c_2 listener) {
        listeners.remove(listener);
    }

    public void toggle() {
        if (status == k.kM) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        for (c_2 listener : new ArrayList<c_2>(listeners)) {
            listener.cD();
        }
        settle(true);
    }

    public void close() {
        settle(false);
    }

    /** Closes; listeners hear of it only when notify is set. */
    public void b(boolean smooth, boolean notify) {
        if (notify) {
            settle(false);
        } else {
            View surface = cI();
            if (surface != null) {
                surface.setTranslationX(0);
            }
            status = k.kN;
        }
    }

    private void settle(boolean open) {
        View surface = cI();
        if (surface != null && cJ() != surface) {
            surface.setTranslationX(open ? -cJ().getWidth() : 0);
        }
        k previous = status;
        status = open ? k.kM : k.kN;
        if (previous != status) {
            for (c_2 listener : new ArrayList<c_2>(listeners)) {
                if (open) {
                    listener.cE();
                } else {
                    listener.cF();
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
            startShift = cI().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            for (c_2 listener : new ArrayList<c_2>(listeners)) {
                listener.cD();
            }
            status = k.kL;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        float width = cJ().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startShift = cI().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float shift = Math.max(-width, Math.min(0, startShift + ev.getX() - downX));
                cI().setTranslationX(shift);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(cI().getTranslationX() < -width / 2);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
