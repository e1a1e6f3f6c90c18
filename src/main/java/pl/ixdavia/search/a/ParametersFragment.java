/*
 * Applies the filter page's price range and city on the category results screen and searches
 * again, or clears all the filters.
 */
package pl.ixdavia.search.a;

import pl.ixdavia.search.CategoryResetListener;
import pl.ixdavia.search.filters.SearchParametersFragment;

/**
 * The filter page of the category results screen.
 */
public final class ParametersFragment extends SearchParametersFragment {

    @Override
    protected void apply(final Double from, final Double to, final String city) {
        final SearchStartListener host = (SearchStartListener) getActivity();
        // The host must also be a SearchDataListener. The old data's other filters are carried
        // over, or left null when there is no old data.
        final CategoryData old = ((SearchDataListener) host).getCategoryData();
        ((SearchDataListener) host).setCategoryData(old == null
                ? new CategoryData(from, to, city, null, null, null, null, null)
                : new CategoryData(from, to, city, old.getBuyNow(), old.getSellerType(), old.getSize(),
                old.getColour(), old.getFilter()));
        // The menu is closed before the search restarts from page 0.
        host.getSearchListener().getSearchView().hideMenu();
        host.onSearchStarted(0, true);
    }

    /**
     * Clearing builds no new data; it closes the menu and leaves the reset to the screen.
     */
    @Override
    protected void clear() {
        ((SearchStartListener) getActivity()).getSearchListener().getSearchView().hideMenu();
        ((CategoryResetListener) getActivity()).resetCategory();
    }
}
