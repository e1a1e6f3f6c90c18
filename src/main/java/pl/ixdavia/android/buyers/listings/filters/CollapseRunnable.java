/*
 * Hides every value view of the given filter view that is still shown, then calls
 * ExpandableFilterView.clearCollapsing with false once the loop ends, so it runs only after all
 * values are gone.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

final class CollapseRunnable implements Runnable {

    final ExpandableFilterView filterView;

    CollapseRunnable(final ExpandableFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void run() {
        for (final View valueView : filterView.valueViews) {
            if (valueView.getVisibility() != View.GONE) {
                valueView.setVisibility(View.GONE);
            }
        }
        ExpandableFilterView.clearCollapsing(filterView, false);
    }
}
