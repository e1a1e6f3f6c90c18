package pl.ixdavia.search;

import android.view.View;

/**
 * The "show all categories" row: lists all the categories of the results again.
 */
final class ShowAllCategoriesListener implements View.OnClickListener {

    private final ResultsActivity activity;

    ShowAllCategoriesListener(final ResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.restartSearch();
    }
}
