/*
 * Declares a final utility class that has no members.
 */
package pl.ixdavia.android.buyers.listings.filters;

public final class FilterUtils {
}
