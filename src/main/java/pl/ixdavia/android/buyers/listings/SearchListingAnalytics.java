/*
 * Empty final class holding no fields, methods or state.
 */
package pl.ixdavia.android.buyers.listings;

public final class SearchListingAnalytics {
}
