/*
 * Integer constants for the shift direction; values returns a copy, so callers cannot change the
 * shared array.
 */
package pl.ixdavia.transact.card;

public final class ShiftDirection {
    public static final int FORWARD = 1;
    public static final int BACKWARD = 2;
    private static final int[] VALUES = new int[]{FORWARD, BACKWARD};

    public static int[] values() {
        return VALUES.clone();
    }
}
