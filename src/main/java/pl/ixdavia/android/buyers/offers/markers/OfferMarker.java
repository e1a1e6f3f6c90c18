/*
 * Marker interface with no methods, implemented by DefaultOfferMarker.
 */
package pl.ixdavia.android.buyers.offers.markers;

public interface OfferMarker {}
