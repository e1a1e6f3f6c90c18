package pl.ixdavia.search;

import pl.ixdavia.comm.webapi.OffersRequest;
import pl.ixdavia.search.a.CategoriesCallback;

/**
 * The category results screen as its offers list sees it: the request to run, where the
 * category's subcategories go, and what to do when it holds no offers.
 */
public interface SearchListener extends ResultsProvider {

    OffersRequest getOffersRequest();

    CategoriesCallback getCategoriesCallback();

    void onEmptyUpdate();

    /** The screen's helper; the pages close its menu. */
    pl.ixdavia.e.ActivityDelegate getSearchView();
}
