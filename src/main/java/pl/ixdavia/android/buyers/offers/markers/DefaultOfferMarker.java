/*
 * Final implementation of OfferMarker with no members or behavior.
 */
package pl.ixdavia.android.buyers.offers.markers;

public final class DefaultOfferMarker implements OfferMarker {}
