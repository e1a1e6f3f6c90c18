package com.payu.android.sdk.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers shared by the SDK's hand-built screens.
 */
public final class ViewUtils {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
