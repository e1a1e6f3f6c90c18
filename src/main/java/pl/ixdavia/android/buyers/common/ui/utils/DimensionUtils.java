package pl.ixdavia.android.buyers.common.ui.utils;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

/**
 * The collapser's dimension conversions under the name that views import.
 */
public final class DimensionUtils extends ViewCollapser {

    private DimensionUtils() {
    }
}
