/*
 * OfferLauncher implementation whose body is empty, so it adds no behaviour of its own.
 */
package pl.ixdavia.routing;

import pl.ixdavia.android.buyers.offers.model.OfferLauncher;

public final class EmptyOfferCallback implements OfferLauncher {
}
