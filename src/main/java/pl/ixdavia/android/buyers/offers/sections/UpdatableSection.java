/*
 * Section views implement this to receive new user and offer data.
 */
package pl.ixdavia.android.buyers.offers.sections;

import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;

public interface UpdatableSection {

    void onUserChanged(User user);

    void onDetailsChanged(OfferDetails offerDetails);
}
