/*
 * Writes each page delivered by the recent offers loader into the controller's recent section,
 * replacing its items.
 */
package pl.ixdavia.android.buyers.home.sections;

import pl.ixdavia.android.common.base.DataListener;

final class PopularCategoriesCallback implements DataListener {
    final HomeSectionsController controller;

    PopularCategoriesCallback(HomeSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onData(Object data) {
        OffersHolder offersHolder = (OffersHolder) data;

        // recentSection must already be bound, and the data must be an OffersHolder.
        controller.recentSection.setItems(offersHolder.getOffers());
    }
}
