package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HorizontalPriorityScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public HorizontalPriorityScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only when the scroll view would and the gesture is mostly vertical, so
        // horizontal drags stay with the children.
        boolean scrollViewIntercepts = super.onInterceptTouchEvent(event);
        boolean isVerticalGesture = gestureDetector.onTouchEvent(event);
        return scrollViewIntercepts && isVerticalGesture;
    }
}
