/*
 * Clickable item that gives trackClick its label key and its offer id.
 */
package pl.ixdavia.android.buyers.offers.tracking;

public interface OfferTrackable {

    String getTrackingKey();

    String getOfferId();
}
