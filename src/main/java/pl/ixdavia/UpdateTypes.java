/*
 * Defines four update-type int codes, 1 to 4, with an array listing them in that order.
 */
package pl.ixdavia;

public final class UpdateTypes {
    public static final int NEW_AVAILABLE = 1;
    public static final int OUTDATED = 2;
    public static final int OUTDATED_OS_NOTSUPPORTED = 3;
    public static final int NEW_AVAILABLE_OS_NOTSUPPORTED = 4;
    private static final int[] VALUES = new int[]{NEW_AVAILABLE, OUTDATED, OUTDATED_OS_NOTSUPPORTED, NEW_AVAILABLE_OS_NOTSUPPORTED};

    public static int[] values() {
        // Returns a copy, so callers cannot alter VALUES.
        return (int[]) VALUES.clone();
    }

    protected UpdateTypes() {
    }
}
