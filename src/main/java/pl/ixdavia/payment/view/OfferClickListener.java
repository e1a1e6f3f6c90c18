/*
 * Handles clicks on one offer row. It flips the row's selected flag, redraws its marker, and then
 * reports the toggle so the selection listener can accept or revert it.
 */
package pl.ixdavia.payment.view;

import android.view.View;

final class OfferClickListener implements View.OnClickListener {
    final OfferItemView offerView;
    final RelatedItemsView itemsView;

    final OfferSelectionListener listener;

    OfferClickListener(OfferItemView offerItemView, RelatedItemsView relatedItemsView, OfferSelectionListener selectionListener) {
        this.offerView = offerItemView;
        this.itemsView = relatedItemsView;
        this.listener = selectionListener;
    }

    @Override
    public final void onClick(View v) {
        // With no selection listener, the click does nothing, so the row's flag and look stay
        // unchanged.
        if (listener != null) {
            offerView.selected = !offerView.selected;
            offerView.updateMarker();
            listener.onItemToggled(offerView);
        }
    }
}
