package pl.ixdavia.search;

/**
 * Marks the category results screen's chosen category and sort order on its pages.
 */
final class SelectionRefresher extends RefreshSelectionRunnable {

    SelectionRefresher(final CategoryResultsActivity activity) {
        super(activity);
    }
}
