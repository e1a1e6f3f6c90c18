/*
 * Tells whether an offer's source type is one of OFFER_TYPES, which holds only OFFER.
 */
package pl.ixdavia.android.buyers.home.sections;

import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BargainType;

public final class BargainOfferFilter {
    private static final BargainType[] OFFER_TYPES = {
            BargainType.OFFER
    };

    public static boolean matchesOfferType(BargainOffer offer) {
        BargainType type = offer.getSource().getType();

        // Compares by identity, which is correct for enum constants, and returns false for any
        // other type.
        for (BargainType bargainType : OFFER_TYPES) {
            if (type == bargainType) {
                return true;
            }
        }
        return false;
    }

}
