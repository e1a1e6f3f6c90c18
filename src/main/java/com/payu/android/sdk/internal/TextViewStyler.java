/*
 * Changes a TextView's behavior; stylers can wrap one another, as ActionModeBlockingStyler does.
 */
package com.payu.android.sdk.internal;

import android.widget.TextView;

public interface TextViewStyler {

    void apply(TextView textView);
}
