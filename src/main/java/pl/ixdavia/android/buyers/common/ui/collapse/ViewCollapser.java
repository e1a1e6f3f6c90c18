package pl.ixdavia.android.buyers.common.ui.collapse;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Expands and collapses views with a height animation, and converts dimensions.
 */
public class ViewCollapser {

    private static final int DEFAULT_DURATION = 300;

    private static final int DIVIDER_COLOR = Color.rgb(0xdd, 0xdd, 0xdd);

    protected ViewCollapser() {
    }

    public static int dipToPx(final Context context, final float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(final Context context, final float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A horizontal line one dip high, spanning its parent.
     */
    public static View createDivider(final Context context) {
        final View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dipToPx(context, 1)));
        divider.setBackgroundColor(DIVIDER_COLOR);
        return divider;
    }

    public static Animation expand(final View view) {
        return expand(view, DEFAULT_DURATION, null);
    }

    public static Animation expand(final View view, final Animation.AnimationListener listener) {
        return expand(view, DEFAULT_DURATION, listener);
    }

    public static Animation expand(final View view, final int duration) {
        return expand(view, duration, null);
    }

    /**
     * Makes the view visible and grows it from zero to its measured height.
     */
    private static Animation expand(final View view, final int duration,
                                    final Animation.AnimationListener listener) {
        final int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Shrinks the view from its height to zero, then hides it.
     */
    public static Animation collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DEFAULT_DURATION);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Scrolls to the position once the scroll view has been laid out.
     */
    public static void scrollViewTo(final ScrollView scrollView, final int position) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, position);
            }
        });
    }
}
