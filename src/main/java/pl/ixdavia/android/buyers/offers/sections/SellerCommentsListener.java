/*
 * Opens the seller's comments for the bound offer, filtered to positive or negative according to
 * which link was clicked. Both paths call the same host method and differ only in the CommentType
 * they pass.
 */
package pl.ixdavia.android.buyers.offers.sections;

import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.OfferDetails;

final class SellerCommentsListener implements SellerCommentsActions {

    final OfferSectionsController controller;
    final OfferDetails details;

    SellerCommentsListener(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onPositiveCommentClick() {
        controller.callbacks.openSellerComments(details.getId(), details.getSeller(), CommentType.POSITIVE);
    }

    @Override
    public final void onNegativeCommentClick() {
        controller.callbacks.openSellerComments(details.getId(), details.getSeller(), CommentType.NEGATIVE);
    }
}
