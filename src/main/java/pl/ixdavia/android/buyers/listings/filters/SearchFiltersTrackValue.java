/*
 * Holds a copy of a list of filter inputs, or null when given null; @Keep stops code shrinking
 * from removing the class.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;

@Keep
public class SearchFiltersTrackValue {

    private final List<FilterInput> filters;

    public SearchFiltersTrackValue(List<FilterInput> filters) {
        this.filters = filters != null ? new ArrayList<>(filters) : null;
    }
}
