/*
 * Forwards a tap on an offer tile to the controller's listener, together with the section's offers
 * source and whether the offer needs an authenticated user.
 */
package pl.ixdavia.android.buyers.home.sections;

import pl.ixdavia.android.common.base.tile.TileOffer;

final class OffersResultCallback implements ItemClickListener {
    final HomeSectionsController controller;
    final boolean isSelectable;
    final OffersSource source;

    OffersResultCallback(HomeSectionsController controller, boolean isSelectable, OffersSource source) {
        this.controller = controller;
        this.isSelectable = isSelectable;
        this.source = source;
    }

    @Override
    public final void onItemClick(Object data) {
        // Section items are expected to be TileOffer instances.
        TileOffer offer = (TileOffer) data;
        // isSelectable is passed as the requireAuthentication argument.
        controller.listener.onOfferSelected(offer, isSelectable, source);
    }
}
