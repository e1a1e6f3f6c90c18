/*
 * A FrameLayout that runs a one-shot action after its animation ends. setEndAction stores the
 * action, replacing any earlier one, and onAnimationEnd posts it to the handler of the thread that
 * created the view and clears it, so it runs at most once per setting.
 */
package pl.ixdavia.common.accordion;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AccordionFrameLayout extends FrameLayout {

    private Handler mHandler = new Handler();
    private Runnable pendingEndAction;

    public AccordionFrameLayout(Context context) {
        super(context);
    }

    public AccordionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccordionFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void setEndAction(final Runnable action) {
        pendingEndAction = action;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (pendingEndAction != null) {
            mHandler.post(pendingEndAction);
            pendingEndAction = null;
        }
    }
}
