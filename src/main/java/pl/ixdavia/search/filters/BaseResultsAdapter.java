package pl.ixdavia.search.filters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import cz.aukro.R;

import java.util.LinkedList;

/**
 * The pages beside an older results screen's offers: the categories of the results (0), the
 * filters (1) and the sort orders (2).
 */
public abstract class BaseResultsAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.oldResultsCategories, R.string.oldResultsFilters,
            R.string.oldResultsSort};

    private final Context context;
    private SearchResultsFragment resultsFragment;
    private SearchParametersFragment parametersFragment;
    private SortFragment sortFragment;

    protected BaseResultsAdapter(final FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
    }

    protected abstract SearchResultsFragment createResultsFragment();

    protected abstract SearchParametersFragment createParametersFragment();

    protected abstract SortFragment createSortFragment();

    @Override
    public Fragment getItem(final int position) {
        if (position == 0) {
            if (resultsFragment == null) {
                resultsFragment = createResultsFragment();
            }
            return resultsFragment;
        }
        if (position == 1) {
            if (parametersFragment == null) {
                parametersFragment = createParametersFragment();
            }
            return parametersFragment;
        }
        if (sortFragment == null) {
            sortFragment = createSortFragment();
        }
        return sortFragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return context.getString(TITLES[position]);
    }

    /** The pages restored with the screen's saved state (null when none was saved). */
    public void setResultsFragment(final SearchResultsFragment fragment) {
        resultsFragment = fragment;
    }

    public void setParametersFragment(final SearchParametersFragment fragment) {
        parametersFragment = fragment;
    }

    public void setSortFragment(final SortFragment fragment) {
        sortFragment = fragment;
    }

    /** Empties the filter fields (a new search starts without filters). */
    public void resetParameters() {
        if (parametersFragment != null) {
            parametersFragment.reset();
        }
    }

    /** No sort order is marked (a new search starts in the default order). */
    public void resetSortOrder() {
        if (sortFragment != null) {
            sortFragment.reset();
        }
    }

    public void resetResults() {
        resetParameters();
    }

    public void resetSort() {
        resetSortOrder();
    }

    /** The rows of the category page, the one with the given id marked. */
    public void showCategories(final LinkedList categories, final String selectedId) {
        ((SearchResultsFragment) getItem(0)).showCategories(categories, selectedId);
    }

    /** Marks the chosen category row and sort order. */
    public void showSelection(final int categoryIndex, final int sortPosition) {
        ((SearchResultsFragment) getItem(0)).setSelection(categoryIndex);
        ((SortFragment) getItem(2)).setSelection(sortPosition);
    }
}
