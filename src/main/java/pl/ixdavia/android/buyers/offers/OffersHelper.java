/*
 * Final class with no members, holding no state or behaviour.
 */
package pl.ixdavia.android.buyers.offers;

public final class OffersHelper {
}
