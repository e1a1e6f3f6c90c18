/*
 * Extends Marker without adding any members of its own.
 */
package pl.ixdavia.android.buyers.offers.model;

import pl.ixdavia.android.common.base.Marker;

public interface OfferLauncher extends Marker {
}
