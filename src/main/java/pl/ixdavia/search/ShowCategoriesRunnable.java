package pl.ixdavia.search;

import java.util.LinkedList;

/**
 * Shows the category rows (under the base category) on the results screen's category page, the
 * given one marked.
 */
final class ShowCategoriesRunnable implements Runnable {

    private final ResultsActivity activity;
    private final LinkedList items;
    private final String categoryId;

    ShowCategoriesRunnable(final ResultsActivity activity, final LinkedList items, final String baseCategory,
                           final String categoryId) {
        this.activity = activity;
        this.items = items;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        // "-1" marks the header row, the base category itself.
        activity.fragmentAdapter.showCategories(items, categoryId);
    }
}
