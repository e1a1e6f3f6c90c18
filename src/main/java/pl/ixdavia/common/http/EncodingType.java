/*
 * Integer constants for the two parameter encoding modes; values() returns a copy, so callers
 * cannot alter the shared array.
 */
package pl.ixdavia.common.http;

public final class EncodingType {

    public static final int URLENCODER = 1;
    public static final int MANUAL = 2;
    private static final int[] VALUES = new int[]{URLENCODER, MANUAL};

    public static int[] values() {
        return VALUES.clone();
    }

    protected EncodingType() {
    }
}
