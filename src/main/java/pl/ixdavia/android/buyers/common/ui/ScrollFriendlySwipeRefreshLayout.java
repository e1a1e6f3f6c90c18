/*
 * Swipe-refresh layout that stops intercepting once a touch moves sideways past the touch slop, so
 * horizontally scrolling children keep the gesture. The slop comes from ViewConfiguration in each
 * constructor and the down position is stored per gesture; applyColors sets the refresh indicator
 * colors and returns the view for chaining.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ScrollFriendlySwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private int touchSlop;

    public ScrollFriendlySwipeRefreshLayout(@NonNull Context context) {
        super(context);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    public ScrollFriendlySwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the X of the down event is kept; vertical movement is left to the
                // superclass.
                downX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // With slop 16 and a down at x 100, a move to 120 gives dx 20 and the layout
                // declines; a move to 110 still reaches the superclass.
                if (Math.abs(dx) > touchSlop) {
                    return false;
                }
                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    public static ScrollFriendlySwipeRefreshLayout applyColors(@NonNull ScrollFriendlySwipeRefreshLayout view) {
        if (view == null) {
            throw new RuntimeException(
                    "The view must have an " + ScrollFriendlySwipeRefreshLayout.class.getName()
                            + " in it's hierarchy.");
        }

        view.setColorSchemeResources(
                ColorIds.swipeColorPrimary,
                ColorIds.swipeColorSecondary,
                ColorIds.colorLow,
                ColorIds.swipeColorTertiary);

        return view;
    }
}
