package pl.ixdavia.android.buyers.offers;

/**
 * What the listing activities implement to host OfferFragment: the same as {@link OfferHost}.
 */
public interface OfferFragmentListener extends OfferHost {
}
