/*
 * Compound view that inflates a badge layout with a title, a value and a click area, and styles
 * them from XML attributes. The constructor finds the child views, reads title, value and color
 * from the styled attributes, and paints the value's background border and its text in one color.
 * Afterwards callers change only the value through setValue and route clicks through
 * setOnClickListener.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends RelativeLayout {

    private final View clickTarget;
    private final TextView titleView;
    private final TextView valueView;
    private final GradientDrawable borderDrawable;
    private final int strokeWidth;

    public BadgeView(Context context) {
        this(context, null /*attrs*/);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /*defStyle*/);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, LayoutIds.badgeLayout, this);

        titleView = (TextView) findViewById(ViewIds.badgeTitleId);
        valueView = (TextView) findViewById(ViewIds.badgeValueId);
        clickTarget = findViewById(ViewIds.badgeClickId);

        // The value view's background must be a GradientDrawable in the layout, otherwise this
        // cast throws ClassCastException.
        borderDrawable = (GradientDrawable) valueView.getBackground();
        strokeWidth = getResources().getDimensionPixelSize(DimenIds.strokeWidth);

        final TypedArray array = getContext().obtainStyledAttributes(attrs,
                Styleable.ButtonCompat, defStyle, 0);

        try {
            titleView.setText(array.getString(Styleable.ORIENTATION_HORIZONTAL));
            setValue(array.getString(Styleable.ORIENTATION_VERTICAL));

            // One color, black when the attribute is absent, drives both the border stroke and the
            // value text.
            final int color = array.getColor(Styleable.ACTION_BAR_DISPLAY_OPTION, Color.BLACK);
            borderDrawable.setStroke(strokeWidth, color);
            valueView.setTextColor(color);
        } finally {
            array.recycle();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickTarget.setOnClickListener(listener);
    }

    public final void setValue(String value) {
        valueView.setText(value);
    }
}
