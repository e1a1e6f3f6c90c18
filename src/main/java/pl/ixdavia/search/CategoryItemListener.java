/*
 * Handles a tap on a category row of the results screen. It hands the category to the screen,
 * closes the menu and starts a new search from the first page.
 */
package pl.ixdavia.search;

import android.view.View;

import pl.ixdavia.search.a.CategorySelectListener;
import pl.ixdavia.search.filters.ResultsCategoryItem;
import pl.ixdavia.search.filters.CategorySelectionListener;

/**
 * A category row of the results: searches again in that category, titled with its name.
 */
final class CategoryItemListener implements View.OnClickListener {

    private final ResultsActivity activity;
    private final ResultsCategoryItem item;

    CategoryItemListener(final ResultsActivity activity, final ResultsCategoryItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // A screen that takes whole items gets the row as a SubcategoryItem. Any other screen must
        // be a CategorySelectionListener and gets only the id, and the row's name is kept as the
        // title.
        if (activity instanceof CategorySelectListener) {
            ((CategorySelectListener) activity).onCategorySelected((pl.ixdavia.search.a.SubcategoryItem) item);
        } else {
            ((CategorySelectionListener) activity).setCategoryId(item.getId());
            activity.categoryName = item.getName();
        }
        // The menu is closed before the search starts again at page 0.
        activity.controller.hideMenu();
        activity.onSearchStarted(0, true);
    }
}
