/*
 * Wraps another styler: the delegate styles the TextView first, then a selection callback that
 * refuses to start an action mode is installed, so selecting text shows no copy or paste bar.
 */
package com.payu.android.sdk.internal;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class ActionModeBlockingStyler implements TextViewStyler {

    private TextViewStyler delegate;

    public ActionModeBlockingStyler(TextViewStyler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void apply(TextView textView) {
        delegate.apply(textView);
        textView.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
    }
}
