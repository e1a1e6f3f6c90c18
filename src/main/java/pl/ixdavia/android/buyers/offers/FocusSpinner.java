/*
 * Subclasses Spinner but only forwards the three standard view constructors, so it acts like a
 * plain Spinner and can still be inflated from XML layouts.
 */
package pl.ixdavia.android.buyers.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class FocusSpinner extends Spinner {

    public FocusSpinner(Context context) {
        super(context);
    }

    public FocusSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
