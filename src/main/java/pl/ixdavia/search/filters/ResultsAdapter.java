/*
 * Fills the base pager's three pages (categories, filters, sort) with plain new fragments. The
 * base class calls each factory from getItem only while its cached page is null, so a fragment
 * restored through a setter is reused instead of replaced.
 */
package pl.ixdavia.search.filters;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import pl.ixdavia.helper.ActivityDelegate;

/**
 * The pages of the search results screen.
 */
public final class ResultsAdapter extends BaseResultsAdapter {

    public ResultsAdapter(final FragmentActivity activity, final Handler handler, final ActivityDelegate controller,
                          final SearchParametersHost host) {
        super(activity);
    }

    @Override
    protected SearchResultsFragment createResultsFragment() {
        return new SearchResultsFragment();
    }

    @Override
    protected SearchParametersFragment createParametersFragment() {
        return new SearchParametersFragment();
    }

    @Override
    protected SortFragment createSortFragment() {
        return new SortFragment();
    }
}
