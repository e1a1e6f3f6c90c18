/*
 * Converts dip values to whole pixels using the display metrics of the given resources.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils {

    public final static int dipToPixels(Context context, int dipValue) {
        return applyDimension(context.getResources(), TypedValue.COMPLEX_UNIT_DIP, dipValue);
    }

    final static int applyDimension(Resources resources, int unit, int dimension) {
        // The float result is truncated toward zero: 3 dip at density 1.5 gives 4.5, which is
        // returned as 4.
        return (int) TypedValue.applyDimension(unit, dimension, resources.getDisplayMetrics());
    }
}
