/*
 * Vertical LinearLayout card with a section background, default margins and padding. After its
 * children are added, initLayout draws thin dividers between them, and the other methods remove
 * the dividers, padding or margins.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cz.aukro.R;

public class SectionView extends LinearLayout {

    public SectionView(Context context) {
        super(context);
        init();
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.ui_section_background);
        int margin = (int) getResources().getDimension(R.dimen.ui_default_margin);
        int marginHalf = (int) getResources().getDimension(R.dimen.ui_default_margin_half);
        setMargins(margin, marginHalf, margin, marginHalf);
        setPadding(margin, margin, margin, margin);
    }

    /**
     * Draws a thin line between the views that the section holds; call it once they are added.
     */
    public final void initLayout() {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(getResources().getColor(R.color.ui_mercury_gray));
        // The divider is one density unit high, but never below 1 pixel. A density of 2.0 gives 2
        // px, and 0.75 truncates to 0, which becomes 1.
        divider.setSize(0, Math.max(1, (int) getResources().getDisplayMetrics().density));
        setDividerDrawable(divider);
        // Dividers go only between children, not before the first or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public final void hideDividers() {
        setShowDividers(SHOW_DIVIDER_NONE);
    }

    public final void clearPadding() {
        setPadding(0, 0, 0, 0);
    }

    public final void clearMargins() {
        setMargins(0, 0, 0, 0);
    }

    /**
     * Builds new full-width LinearLayout parameters, replacing any that were set before. init
     * calls this during construction.
     */
    public final void setMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.rightMargin = right;
        params.topMargin = top;
        params.bottomMargin = bottom;
        setLayoutParams(params);
    }
}
