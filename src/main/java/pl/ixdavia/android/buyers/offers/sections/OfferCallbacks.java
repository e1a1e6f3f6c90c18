/*
 * Defines the navigation and info actions that the offer sections ask of their host.
 * OfferSectionsController holds one instance, and every listener built in its bindDetails except
 * VariantChangeListener calls into it.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

import java.util.List;

import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.Location;
import pl.ixdavia.api.model.OfferSeller;
import pl.ixdavia.api.model.PaymentsCollection;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.api.model.Shipments;

public interface OfferCallbacks {

    /**
     * startItem and startIndex pick the image shown first, and sourceView is the view that was
     * tapped.
     */
    void openGallery(View sourceView, String offerId, List<UrlImageDescriptor> images, UrlImageDescriptor startItem, int startIndex);

    void openSellerOffers(String sellerId, String sellerLogin, Category category);

    void openSellerComments(String offerId, OfferSeller offerSeller, CommentType type);

    void showQuantityInfo(String offerId, QuantityType quantityType);

    void openShipmentInfo(String offerId, Shipments shipments, Location location, PaymentsCollection payments);

    void openFullDescription(String offerId, String htmlDescription);

    /**
     * Receives the notification type string that OtherInfoClickForwarder.onInfoClick was given.
     */
    void sendSellerMessage(String offerId, String notificationTypes);

    void showSellerShop(String offerId);

    /**
     * Called by PriceInfoListener when the title section's countdown finishes.
     */
    void onPriceInfoClicked();
}
