/*
 * Callbacks from OfferDetailsLoader: details ready, seller loaded, load failed, a retry asked for
 * from an error dialog, and an offer error by id.
 */
package pl.ixdavia.android.buyers.offers.details;

import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;

public interface OfferDetailsListener {
    void onLoadFailed();

    void onRetry();

    void onUserLoaded(User user);

    void onDetailsReady(OfferDetails details);

    void onOfferError(String offerId);
}
