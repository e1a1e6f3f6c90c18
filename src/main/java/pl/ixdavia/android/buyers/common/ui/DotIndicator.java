/*
 * Row of dot images showing which item of a set is selected, with the dot drawables supplied by
 * subclasses. setDotCount rebuilds the row and must run before setSelectedDot, which only touches
 * dots already created; both load drawables through getDotResId and getSelectedDotResId.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

/**
 * Visualizes current selected position using dots.
 *
 * To correctly use this view, the following methods should be implemented:
 *
 * - {@link #getDotResId()}
 * - {@link #getSelectedDotResId()}
 */
public abstract class DotIndicator extends LinearLayout {

    private List<ImageView> dots;

    public DotIndicator(Context context) {
        super(context);
        initDots();
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots();
    }

    public final void setDotCount(int count) {
        removeAllViews();
        dots.clear();

        // Fewer than two items show no dots at all; the list is already cleared, so later
        // setSelectedDot calls change nothing.
        if (count < 2) {
            return;
        }

        // One params object, with 5 on each side passed through ViewCollapser.dipToPx, is shared
        // by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = ViewCollapser.dipToPx(getContext(), 5);
        params.rightMargin = ViewCollapser.dipToPx(getContext(), 5);

        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(getContext(), null);
            //noinspection deprecation
            img.setBackgroundDrawable(getContext().getResources().getDrawable(getDotResId()));
            dots.add(img);
            addView(img, params);
        }
    }

    public final void setSelectedDot(int position) {
        // Resets every dot to the normal drawable first, so only one stays highlighted.
        for (ImageView iv : dots) {
            //noinspection deprecation
            iv.setBackgroundDrawable(getContext().getResources().getDrawable(getDotResId()));
        }

        // A position at or past the dot count leaves all dots unselected instead of throwing.
        if (dots.size() > position) {
            ImageView iv = dots.get(position);
            //noinspection deprecation
            iv.setBackgroundDrawable(getContext().getResources().getDrawable(getSelectedDotResId()));
        }
    }

    protected abstract int getSelectedDotResId();

    protected abstract int getDotResId();

    private void initDots() {
        dots = new ArrayList<ImageView>();
    }
}
