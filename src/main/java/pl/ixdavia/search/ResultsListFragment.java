/*
 * Supplies the search results screen's pages of offers to the base list and, with the first page,
 * passes the found offers' categories back to the screen.
 */
package pl.ixdavia.search;

import java.util.LinkedList;

import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.api.model.SearchCategory;
import pl.ixdavia.comm.webapi.CategoryResult;

/**
 * The offers found by the search results screen's request (the picture's one for a picture
 * search); their categories go back to the screen.
 */
public final class ResultsListFragment extends BaseResultsFragment {

    @Override
    protected OffersMethodV2Results load(final int page) {
        final RequestProvider host = (RequestProvider) getActivity();
        // The host must be both a RequestProvider and a ResultsActivity. A picture search runs the
        // picture request, and every other search type runs the search request.
        return ((ResultsActivity) host).getSearchType() == SearchType.IMAGE_SEARCH
                ? host.getImageSearchRequest().execute(page) : host.getSearchRequest().execute(page);
    }

    @Override
    protected void onFirstPage(final OffersMethodV2Results results) {
        final RequestProvider host = (RequestProvider) getActivity();
        final LinkedList<CategoryResult> categories = new LinkedList<>();
        // Missing categories or subcategories give an empty list, so onResultsLoaded is still
        // called.
        if (results.getCategories() != null && results.getCategories().getSubcategories() != null) {
            for (SearchCategory category : results.getCategories().getSubcategories()) {
                categories.add(new CategoryResult(category));
            }
        }
        // A zero total also tells the screen that it is empty, before the categories are passed
        // on.
        if (results.getCount() == 0) {
            host.onEmpty();
        }
        host.onResultsLoaded(categories);
    }
}
