/*
 * Empty final class with no members.
 */
package pl.ixdavia.android.buyers.listings.item;

public final class ListingDefaults {
}
