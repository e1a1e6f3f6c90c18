/*
 * logError takes a throwable, a format string and arguments. It calls
 * ValidatorProvider.getValidator and runs String.format only when arguments are given; the class
 * also holds a static LogConfig built with 3.
 */
package com.dordarex.android.registration.logging;

import com.dordarex.android.registration.ValidatorProvider;

public final class ErrorLog {

    private static final LogConfig config = new LogConfig(3);

    public static void logError(final Throwable error, final String formatString, final Object... arguments) {
        ValidatorProvider.getValidator();

        if (arguments.length != 0) {
            String.format(formatString, arguments);
        }
    }
}
