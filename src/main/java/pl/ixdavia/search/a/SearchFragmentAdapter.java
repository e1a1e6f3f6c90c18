/*
 * Gives the category results screen its three pages, the category list, the filter page and the
 * sort page, using this package's fragment types.
 */
package pl.ixdavia.search.a;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.search.filters.BaseResultsAdapter;

/**
 * The pages of the category results screen.
 */
public final class SearchFragmentAdapter extends BaseResultsAdapter {

    public SearchFragmentAdapter(final FragmentActivity activity, final Handler handler,
                                 final ActivityDelegate controller, final SearchStartListener host) {
        super(activity);
    }

    /**
     * Each create method returns a new fragment every time the base adapter asks for one.
     */
    @Override
    protected SearchResultsFragment createResultsFragment() {
        return new SearchResultsFragment();
    }

    @Override
    protected ParametersFragment createParametersFragment() {
        return new ParametersFragment();
    }

    @Override
    protected SortFragment createSortFragment() {
        return new SortFragment();
    }
}
