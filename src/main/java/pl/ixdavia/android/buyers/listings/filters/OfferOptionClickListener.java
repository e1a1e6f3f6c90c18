/*
 * Toggles one offer option row on click, reports the change, updates the row's highlight and
 * signals focus for the owning view.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;
import android.widget.TextView;

/**
 * Reports the changed selection to the Listener and handles proper visual transition of the
 * option marked.
 */
final class OfferOptionClickListener implements View.OnClickListener {

    final OfferOptionsFilterView owner;
    final TextView view;

    OfferOptionClickListener(final OfferOptionsFilterView owner, final TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        // Selection is flipped before notifying, so listeners that read getInput see the new
        // state.
        view.setSelected(!view.isSelected());
        owner.notifyListeners(owner);
        if (view.isSelected()) {
            OfferOptionsFilterView.setViewHighlighted(view, true);
        } else {
            OfferOptionsFilterView.setViewHighlighted(view, false);
        }

        // Reporting a focus gain lets BaseFilterListView clear focus from every other filter view.
        owner.getOnFocusChangeListener().onFocusChange(owner, true);
    }
}
