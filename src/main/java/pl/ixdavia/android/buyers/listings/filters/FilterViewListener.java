package pl.ixdavia.android.buyers.listings.filters;

/**
 * Generic listener for FilterView state change event.
 */
public interface FilterViewListener {

    /**
     * Handles FilterView state change.
     * @param view changed filter view
     */
    void onFilterChanged(FilterView view);
}
