package pl.ixdavia.android.common.base;

import android.app.Activity;

/**
 * Tells whether an activity can still show something: it exists and is neither finishing nor
 * destroyed.
 */
public final class ContextChecker {

    public static boolean check(final Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
