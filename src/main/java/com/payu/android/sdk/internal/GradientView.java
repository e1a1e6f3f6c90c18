/*
 * A plain view whose background is a top-to-bottom linear gradient from the first color to the
 * second, set through ViewUtils.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class GradientView extends View {
    public GradientView(Context context) {
        super(context);
        ViewUtils.setBackground(this, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffdbdbdb, 0xffffffff}));
    }
}
