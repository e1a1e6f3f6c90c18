/*
 * Blocks a TextView's context menu in two ways: long clicks are consumed, and any menu still
 * created is cleared.
 */
package com.payu.android.sdk.internal;

import android.widget.TextView;

public final class ContextMenuBlockingStyler implements TextViewStyler {

    @Override
    public final void apply(TextView textView) {
        textView.setOnLongClickListener(new ConsumeLongClickListener(this));
        textView.setOnCreateContextMenuListener(new ClearContextMenuListener(this));
    }
}
