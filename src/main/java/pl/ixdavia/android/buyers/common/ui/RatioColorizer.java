/*
 * Chooses counter color and visibility from how the counted length compares with the maximum,
 * using three colors loaded once from resources.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.content.res.Resources;

import com.dordarex.android.view.CounterEditTextListener;

public final class RatioColorizer implements CounterEditTextListener {
    private final int lowColor;
    private final int midColor;
    private final int highColor;

    public RatioColorizer(Context context) {
        final Resources res = context.getResources();
        lowColor = res.getColor(ColorIds.colorLow);
        midColor = res.getColor(ColorIds.swipeColorPrimary);
        highColor = res.getColor(ColorIds.colorHigh);
    }

    @Override
    public final int getColor(int length, int maxLength) {
        // Ratio below 1.25 is low, below 1.39 mid, else high: for max 100, length 120 gives low,
        // 130 mid, 140 high; max 0 always gives high.
        if (maxLength != 0) {
            final float ratio = (float) length / maxLength;

            if (ratio < 1.25f) {
                return lowColor;
            }

            if (ratio < 1.39f) {
                return midColor;
            }
        }

        return highColor;
    }

    @Override
    public final boolean isCounterVisible(int length, int maxLength) {
        // Shown only while length stays under 1.67 times the maximum; a maximum of 0 hides it.
        return maxLength != 0 && (float) length / maxLength < 1.67f;
    }

    @Override
    public final String getCounterText(int length, int maxRemovedCharsCount) {
        return String.valueOf(length - maxRemovedCharsCount);
    }

    @Override
    public final int countCharacters(String fieldContent) {
        return fieldContent.length();
    }
}
