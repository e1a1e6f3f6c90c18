/*
 * Null check that returns its argument, so constructors can validate and assign a field in one
 * expression; a null argument throws NullPointerException with the given message.
 */
package com.dordarex.android.appindex.util;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(message);
    }
}
