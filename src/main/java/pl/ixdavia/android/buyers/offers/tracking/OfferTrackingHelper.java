/*
 * Final class with no fields or methods.
 */
package pl.ixdavia.android.buyers.offers.tracking;

public final class OfferTrackingHelper {
}
