/*
 * Toggles the filter view on each click: it collapses the view when isExpanded reports true and
 * otherwise expands it.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {

    final ExpandableFilterView filterView;

    ExpandToggleListener(final ExpandableFilterView filterView) {
        this.filterView = filterView;
    }

    /**
     * Expands or collapses filter.
     */
    @Override
    public void onClick(final View view) {
        if (filterView.isExpanded()) {
            filterView.collapse();
        } else {
            filterView.expand();
        }
    }
}
