package com.payu.android.sdk.internal;

import android.graphics.Color;

public final class Colors {

    /**
     * Fully opaque, with three equal channels, so the result is a neutral gray.
     */
    public static final int LIGHT_GRAY = Color.argb(0xFF, 0xE6, 0xE6, 0xE6);

    /**
     * The SDK's own green, first color of the progress arc.
     */
    public static final int PRIMARY = Color.argb(0xFF, 0x43, 0xA0, 0x47);
}
