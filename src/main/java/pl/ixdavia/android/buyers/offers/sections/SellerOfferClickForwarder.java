/*
 * Forwards clicks from the seller offer section to the host, reading seller and category data from
 * the details captured at binding.
 */
package pl.ixdavia.android.buyers.offers.sections;

import java.util.List;

import pl.ixdavia.api.model.BaseUser;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.OfferDetails;

final class SellerOfferClickForwarder implements SellerOfferListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    SellerOfferClickForwarder(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onOfferChanged() {
        controller.callbacks.showSellerShop(details.getId());
    }

    @Override
    public final void onSellerProfileClick() {
        BaseUser seller = details.getSeller();
        // Passes no category here, unlike the contact click below.
        controller.callbacks.openSellerOffers(seller.getId(), seller.getLogin(), null);
    }

    @Override
    public final void onSellerContactClick() {
        BaseUser seller = details.getSeller();
        // The last breadcrumb becomes the category, so a path of three categories passes the
        // third; an empty path opens nothing.
        final List<Category> breadcrumbs = details.getCategoryBreadcrumbs().getBreadcrumbs();
        if (!breadcrumbs.isEmpty()) {
            controller.callbacks.openSellerOffers(seller.getId(), seller.getLogin(), breadcrumbs.get(breadcrumbs.size() - 1));
        }
    }
}
