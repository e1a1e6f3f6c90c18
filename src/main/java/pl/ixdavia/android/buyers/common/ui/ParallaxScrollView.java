/*
 * Scroll view that moves one chosen child at a fraction of the scroll speed. The constructor reads
 * the child's id and a factor from attributes, onFinishInflate resolves the id to a view, and each
 * scroll change translates that view while it is still on screen.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ParallaxScrollView extends ScrollView {

    private final int parallaxViewId;
    private float parallaxFactor;
    private View parallaxView;

    public ParallaxScrollView(Context context) {
        this(context, null /*attrs*/);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /*defStyle*/);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray array = context.obtainStyledAttributes(attrs,
                Styleable.ActionBarContainer, defStyle, 0);
        parallaxViewId = array.getResourceId(Styleable.GRAVITY_START, 0);
        float factor = array.getFloat(Styleable.GRAVITY_END, 1.5f);
        array.recycle();

        // Factors below 1 throw; with the default 1.5, a scroll of 300 px shifts the view down by
        // 200, so it moves up only 100 on screen.
        if (factor < 1.f) {
            throw new IllegalStateException("Parallax factor must by greater than or equals to 1.0");
        }

        parallaxFactor = factor;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup waits until inflation finishes because children don't exist in the
        // constructor; id 0 means no attribute and leaves parallaxView null.
        if (parallaxViewId != 0) {
            parallaxView = findViewById(parallaxViewId);
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldleft, int oldtop) {
        final boolean visible = parallaxView != null && top <= parallaxView.getBottom();

        if (visible) {
            parallaxView.setTranslationY((int) (top / parallaxFactor));
            super.onScrollChanged(left, top, oldleft, oldtop);
        } else {
            // The superclass callback runs whether or not a parallax view is visible.
            super.onScrollChanged(left, top, oldleft, oldtop);
        }
    }
}
