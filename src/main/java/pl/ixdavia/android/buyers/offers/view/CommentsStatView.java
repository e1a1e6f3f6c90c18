/*
 * Vertical stat block with a title above a value. The title text, value color and title
 * single-line flag come from XML attributes at construction; after that, setValue can change only
 * the value text.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StyleableIds;

public class CommentsStatView extends LinearLayout {
    private TextView titleView;
    private TextView valueView;

    public CommentsStatView(Context context) {
        this(context, null);
    }

    public CommentsStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this view as root attaches the layout's views, so the findViewById calls
        // below resolve.
        inflate(context, LayoutRes.commentsStatView, this);
        titleView = (TextView) findViewById(IdRes.commentsStatTitle);
        valueView = (TextView) findViewById(IdRes.commentsStatValue);
        // defStyle is passed through so a theme attribute can supply these values.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ViewStubItems, defStyle, 0);
        try {
            titleView.setText(a.getString(StyleableIds.statTitle));
            // Missing attributes fall back to black value text and a title that may wrap over
            // several lines.
            valueView.setTextColor(a.getColor(StyleableIds.statValueColor, Color.BLACK));
            titleView.setSingleLine(a.getBoolean(StyleableIds.statSingleLine, false));
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            a.recycle();
        }
    }

    public final void setValue(String value) {
        valueView.setText(value);
    }
}
