/*
 * Declares an empty final class with no fields or methods.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

public final class RecommendationsHelper {
}
