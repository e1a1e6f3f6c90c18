package pl.ixdavia.android.slinger.util;

import android.support.annotation.Nullable;

/**
 * Preconditions validator.
 */
public final class Preconditions {

    /**
     * Validates argument (not null).
     * @param argument to check
     * @param errorMessage to use in exception call
     * @param <T> type of argument
     * @return originally passed element if it is not null
     * @throws IllegalArgumentException if argument is null
     */
    public static <T> T checkNotNull(final T argument, @Nullable final Object errorMessage) {
        // Throws IllegalArgumentException rather than NullPointerException. A null message becomes
        // the text "null" through String.valueOf.
        if (argument == null) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return argument;
    }
}
