/*
 * Posted by ShowcasesView.setShowcases to notify the current adapter of a data change, then reset
 * the indicator's dot count and select the first dot.
 */
package pl.ixdavia.android.buyers.home.showcase;

/**
 * Refreshes the adapter and the dot indicator
 */
final class ShowcasesRefreshTask implements Runnable {

    final ShowcasesView showcasesView;

    ShowcasesRefreshTask(ShowcasesView showcasesView) {
        this.showcasesView = showcasesView;
    }

    @Override
    public final void run() {
        showcasesView.adapter.notifyDataSetChanged();
        showcasesView.updateIndicator();
    }
}
