/*
 * Static helpers for sizing and animating views: dp and sp conversion, a divider one dp tall,
 * scrolling a scroll view, and animating a view's height open or shut. Expand measures the view at
 * its parent's width with unbounded height, sets its height to 0, makes it visible and grows it
 * with an ExpandAnimation. Collapse shrinks the view from its measured height with a
 * CollapseAnimation. Without a given duration, both take one ms per dp of height.
 */
package pl.ixdavia.android.buyers.common.ui.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import pl.ixdavia.android.buyers.common.ui.ColorIds;

public final class ViewCollapser {

    /**
     * The int cast truncates: 1 dp at density 1.5 gives 1.5, which becomes 1 px.
     */
    public static int dipToPx(Context context, int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The result follows the user's font scale and also truncates.
     */
    public static int spToPx(Context context, int sp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundResource(ColorIds.colorUnused);

        // One dp, truncated to pixels: at density 1.5 the divider is 1 px tall, and at 0.75 it is
        // 0 px.
        int dividerHeight = dipToPx(context, 1);
        // The params type fits a LinearLayout parent, with full width.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));

        return divider;
    }

    public static void scrollViewTo(@NonNull ScrollView scrollView, int bottom) {
        // Scrolls now and again after queued work. ScrollView clamps the scroll to its content, so
        // a target beyond the current content is reached once pending layout has grown it.
        scrollView.scrollTo(0, bottom);
        scrollView.post(new ScrollToRunnable(scrollView, bottom));
    }

    public static Animation expand(final View v) {
        return expand(v, null);
    }

    public static Animation expand(final View v, final Animation.AnimationListener listener) {
        measureForExpand(v);
        // This measurement only sets the duration; expandWithDuration measures again. For example,
        // 300 px at density 2 is 150 dp, so 150 ms.
        final int targetHeight = v.getMeasuredHeight();

        final float density = v.getContext().getResources().getDisplayMetrics().density;
        final int durationPerDp = 1;
        final int duration = (int)(targetHeight / density) * durationPerDp;

        return expandWithDuration(v, duration, listener);
    }

    public static Animation expand(final View v, final int duration) {
        return expandWithDuration(v, duration, null);
    }

    /**
     * Returns the started animation so callers can keep or cancel it; the view must already have
     * layout params.
     */
    private static Animation expandWithDuration(final View v, int duration, Animation.AnimationListener listener) {
        measureForExpand(v);
        final int targetHeight = v.getMeasuredHeight();

        // Setting height 0 before showing keeps the view from appearing at full height before the
        // first animated frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        Animation a = new ExpandAnimation(v, targetHeight);
        a.setDuration(duration);
        a.setAnimationListener(listener);

        v.startAnimation(a);

        return a;
    }

    private static void measureForExpand(final View v) {
        // With no View parent the width is unbounded. With one, the child is measured at exactly
        // the parent's current width, which is 0 if the parent has not been laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (v.getParent() instanceof View) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        }
        // Unbounded height makes the measured height the full content height, such as every line
        // of wrapped text.
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public static void collapse(final View v) {
        // The duration passed is the view's height in dp, giving one ms per dp.
        collapseWithDuration(v, getHeightInDp(v), null);
    }

    public static void collapse(final View v, Animation.AnimationListener listener) {
        collapseWithDuration(v, getHeightInDp(v), listener);
    }

    /**
     * Uses the last measured height, so a view that was never measured gives 0 ms.
     */
    private static int getHeightInDp(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        final float density = v.getContext().getResources().getDisplayMetrics().density;
        final int durationPerDp = 1;
        return (int)(initialHeight / density) * durationPerDp;
    }

    public static void collapse(final View v, final int duration) {
        collapseWithDuration(v, duration, null);
    }

    private static void collapseWithDuration(final View v, final int duration, Animation.AnimationListener listener) {
        // Collapse starts from the measured height rather than the current layout height. If these
        // differ, the first frame jumps to the measured value.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new CollapseAnimation(v, initialHeight);
        a.setDuration(duration);
        a.setAnimationListener(listener);
        v.startAnimation(a);
    }
}
