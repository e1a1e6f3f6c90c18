/*
 * Layout that switches between progress, error and empty states inside a ViewAnimator and offers a
 * retry button. Both constructors funnel into setup, which inflates the layout, applies optional
 * button and message text, wires the button to RetryClickListener and starts on progress.
 * RetryClickListener reads the package-private retryListener at click time, so setRetryListener
 * can be called at any point after construction.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class PendingView extends LinearLayout {

    private ViewAnimator stateAnimator;

    /**
     * Package-private so RetryClickListener can read it; null makes retry clicks do nothing.
     */
    RetryListener retryListener;

    public PendingView(Context context, String buttonText, String textText) {
        super(context);
        setup(buttonText, textText);
    }

    public PendingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        String buttonText = null;
        String textText = null;

        if (attrs != null) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs,
                    Styleable.ProgressBarCompat, 0 /*defStyleAttr*/, 0 /*defStyleRes*/);

            buttonText = array.getString(Styleable.SHOW_AS_ACTION_NONE);
            textText = array.getString(Styleable.SHOW_AS_ACTION_FLAG);
            array.recycle();
        }

        setup(buttonText, textText);
    }

    private void setup(String buttonText, String textText) {
        inflate(getContext(), LayoutIds.pendingLayout, this);
        stateAnimator = (ViewAnimator) findViewById(ViewIds.pendingAnimatorId);

        // Empty or null texts keep whatever the inflated layout already shows.
        if (!TextUtils.isEmpty(buttonText)) {
            ((Button) findViewById(ViewIds.pendingButtonId)).setText(buttonText);
        }

        if (!TextUtils.isEmpty(textText)) {
            ((TextView) findViewById(ViewIds.pendingTextId)).setText(textText);
        }

        findViewById(ViewIds.pendingButtonId).setOnClickListener(new RetryClickListener(this));

        showProgress();
    }

    public final void setMessage(int strResId) {
        ((TextView) findViewById(ViewIds.pendingTextId)).setText(strResId);
    }

    public final void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public final void showProgress() {
        // Child indices 0, 1 and 2 are progress, error and empty, so the animator needs at least
        // three children in that order.
        stateAnimator.setDisplayedChild(0);
    }

    public final void showError() {
        stateAnimator.setDisplayedChild(1);
    }

    public final void showEmpty() {
        stateAnimator.setDisplayedChild(2);
    }
}
