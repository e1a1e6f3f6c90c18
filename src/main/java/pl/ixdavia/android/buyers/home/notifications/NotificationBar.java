/*
 * A custom layout that inflates the notification bar into itself, takes optional initial text from
 * a styled attribute and routes user actions to a NotificationBarListener. Dismiss-button taps go
 * through DismissClickListener, which collapses the bar, and taps on the whole bar go through
 * BarClickListener. The bar remembers its first laid-out height so that show() can undo the zero
 * height the collapse leaves behind.
 */
package pl.ixdavia.android.buyers.home.notifications;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.home.HomeLayoutIds;
import pl.ixdavia.android.buyers.home.HomeViewIds;
import pl.ixdavia.android.buyers.home.StyleableIds;

public class NotificationBar extends RelativeLayout {

    NotificationBarListener listener;
    /**
     * Stays -1 until the first measure pass that follows a layout with positive height, and is
     * then fixed for the bar's lifetime.
     */
    private int height = -1;
    /**
     * Shared with DismissClickListener and HideAnimationListener; it is true only while a collapse
     * runs.
     */
    boolean animating = false;

    public NotificationBar(Context context) {
        this(context, null);
    }

    public NotificationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(HomeLayoutIds.notification_bar, this);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ViewStubAttr, defStyle, 0);
        // Null when the attribute is absent, in which case the inflated layout's own text is kept.
        String mInflatedId = a.getString(StyleableIds.ShowAsActionNever);
        a.recycle();

        if (mInflatedId != null) {
            setText(mInflatedId);
        }

        findViewById(HomeViewIds.notification_dismiss).setOnClickListener(new DismissClickListener(this));
        this.setOnClickListener(new BarClickListener(this));
    }

    public final void setText(String text) {
        TextView position = (TextView) findViewById(HomeViewIds.notification_text);
        position.setText(text);
    }

    public final void setListener(NotificationBarListener listener) {
        this.listener = listener;
    }

    public final void show() {
        // Restores the remembered height, for example 120 after a collapse set it to 0; this step
        // is skipped while no height has been recorded.
        if (height > 0) {
            getLayoutParams().height = height;
            requestLayout();
        }
        setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getHeight() reflects the last layout, not this measurement, so the height is captured on
        // the first measure after the bar has been laid out once. The <= 0 check keeps that first
        // value and ignores later collapsed heights.
        if (getHeight() > 0 && height <= 0) {
            height = getHeight();
        }
    }
}
