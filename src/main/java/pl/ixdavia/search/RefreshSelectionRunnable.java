package pl.ixdavia.search;

/**
 * Marks the screen's chosen category and sort order on its pages.
 */
class RefreshSelectionRunnable implements Runnable {

    private final ResultsActivity activity;

    RefreshSelectionRunnable(final ResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.fragmentAdapter != null) {
            activity.fragmentAdapter.showSelection(activity.selectedCategoryIndex, activity.sortPosition);
        }
    }
}
