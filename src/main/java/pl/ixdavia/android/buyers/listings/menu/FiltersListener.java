/*
 * Callback from the filter panel: it receives the applied filter inputs with their property and
 * range-property maps, or is told that filters were cleared.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import pl.ixdavia.api.input.FilterInput;

public interface FiltersListener {
    
    void onFiltersApplied(
            List<FilterInput> inputs,
            Map<String, Parcelable> properties,
            Map<String, Parcelable> rangeProperties);
    
    void onFiltersCleared();
}
