/*
 * Base RelativeLayout for section parts: it keeps the context and calls init from both
 * constructors, so subclasses build their children by overriding init during construction.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class SectionComponentView extends RelativeLayout {

    protected Context context;

    public SectionComponentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SectionComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    protected void init() {
        this.setLayoutParams(
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT)
        );
    }

    /**
     * Replaces the current layout parameters, including those set in init, with LinearLayout
     * parameters at full width and wrap-content height plus the given margins. This suits a
     * LinearLayout parent.
     */
    public final void setMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.rightMargin = right;
        params.topMargin = top;
        params.bottomMargin = bottom;
        this.setLayoutParams(params);
    }
}
