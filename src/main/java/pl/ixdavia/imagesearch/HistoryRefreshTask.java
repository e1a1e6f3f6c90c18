package pl.ixdavia.imagesearch;

/**
 * Reloads the history list of the screen, on its main thread.
 */
final class HistoryRefreshTask implements Runnable {

    private final SearchHistoryActivity activity;

    HistoryRefreshTask(final SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.historyFragment != null) {
            activity.historyFragment.refresh();
        }
    }
}
