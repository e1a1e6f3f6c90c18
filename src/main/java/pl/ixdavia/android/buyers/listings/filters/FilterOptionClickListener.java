/*
 * Handles a click on one filter option by flipping its selected state, notifying the filter view's
 * listeners, updating the option's highlight and the title, and finally reporting a focus gain to
 * the filter view's focus change listener.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;
import android.widget.TextView;

final class FilterOptionClickListener implements View.OnClickListener {

    final ExpandableFilterView filterView;
    final TextView optionView;

    FilterOptionClickListener(final ExpandableFilterView filterView, final TextView optionView) {
        this.filterView = filterView;
        this.optionView = optionView;
    }

    /**
     * Selects or deselects filter value depending on current state. Also notify
     * listeners informing about filter change.
     */
    @Override
    public void onClick(final View view) {
        optionView.setSelected(!optionView.isSelected());

        // Runs after the toggle, so listeners observe the new selection.
        filterView.notifyListeners(filterView);

        if (optionView.isSelected()) {
            ExpandableFilterView.setViewHighlighted(optionView, true);
        } else {
            ExpandableFilterView.setViewHighlighted(optionView, false);
        }
        filterView.updateTitleText();

        filterView.getOnFocusChangeListener().onFocusChange(filterView, true);
    }
}
