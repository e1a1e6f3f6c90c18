/*
 * Integer size constants passed to ImageLoader, plus a list of all of them.
 */
package pl.ixdavia.android.buyers.listings.item;

// Image size variants accepted by ImageLoader.
public final class ImageSize {

    public static final int SMALL = 1;
    public static final int MEDIUM = 2;
    public static final int LARGE = 3;

    protected ImageSize() {
    }

    private static final int[] VALUES = new int[]{SMALL, MEDIUM, LARGE};

    public static int[] values() {
        // Returns a copy so callers cannot change the shared array.
        return VALUES.clone();
    }
}
