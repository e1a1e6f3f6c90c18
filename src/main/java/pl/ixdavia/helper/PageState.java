package pl.ixdavia.helper;

import android.app.Activity;
import android.app.SearchManager;
import android.support.v4.view.PagerAdapter;

/**
 * The pages a screen shows: the pager's adapter and the search the screen came from.
 */
public final class PageState {

    private final Activity activity;
    private PagerAdapter pagerAdapter;

    PageState(final Activity activity) {
        this.activity = activity;
    }

    void attach(final PagerAdapter adapter) {
        pagerAdapter = adapter;
        adapter.notifyDataSetChanged();
    }

    /** After the screen is recreated, the attached pages are shown again. */
    public void restoreState() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public SearchState getSearchState() {
        return new SearchState(activity.getIntent().getStringExtra(SearchManager.QUERY));
    }
}
