/*
 * Reads two boolean resource values through the context's resources; the Cry and Crx methods
 * return exactly the primary and secondary flags.
 */
package pl.ixdavia.android.common.base;

import android.content.Context;

import pl.ixdavia.android.buyers.common.resources.BoolResIds;

public final class BooleanResources {
    public static boolean isPrimaryFlagSet(Context context) {
        return context.getResources().getBoolean(BoolResIds.primaryFlag);
    }

    public static boolean isSecondaryFlagSet(Context context) {
        return context.getResources().getBoolean(BoolResIds.secondaryFlag);
    }

    /** The tablet layout flag, under the name that the screens ask for it. */
    public static boolean isCryEnabled(Context context) {
        return isPrimaryFlagSet(context);
    }

    /**
     * Alias of isSecondaryFlagSet, just as isCryEnabled aliases the primary flag.
     */
    public static boolean isCrxEnabled(Context context) {
        return isSecondaryFlagSet(context);
    }
}
