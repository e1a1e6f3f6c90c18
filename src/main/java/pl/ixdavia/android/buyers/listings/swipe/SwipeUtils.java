/*
 * Declares a final public class that has no members.
 */
package pl.ixdavia.android.buyers.listings.swipe;

public final class SwipeUtils {
}
