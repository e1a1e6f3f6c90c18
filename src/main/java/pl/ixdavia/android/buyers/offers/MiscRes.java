/*
 * Holds one constant, the ID of the ratings array resource.
 */
package pl.ixdavia.android.buyers.offers;

public final class MiscRes {
    public static final int ratings = R.array.ratings;
}
