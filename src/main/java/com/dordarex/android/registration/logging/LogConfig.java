/*
 * Holds a pattern that matches a trailing dollar sign followed by digits, and an integer limit
 * that starts at 3.
 */
package com.dordarex.android.registration.logging;

import java.util.regex.Pattern;

final class LogConfig {

    private final Pattern dollarSuffixPattern = Pattern.compile("\\$\\d+$");

    private int limit = 3;

    LogConfig(final int limit) {
    }
}
