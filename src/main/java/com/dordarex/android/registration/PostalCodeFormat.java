/*
 * Postal code formats keyed by country code. Each pairs an input mask, where each # marks a digit
 * position, with a regex that accepts the same shape. UNKNOWN has neither and is the fallback for
 * names that match no constant.
 */
package com.dordarex.android.registration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public enum PostalCodeFormat {
    PL("##-###", "[0-9]{2}-[0-9]{3}"),
    UA("#####", "[0-9]{5}"),
    CZ("### ##", "[0-9]{3} [0-9]{2}"),
    UNKNOWN(null, null);
    
    private String mask;
    private String regex;

    private PostalCodeFormat(String mask, String regex) {
        this.mask = mask;
        this.regex = regex;
    }

    @Nullable
    public final String getRegex() {
        return this.regex;
    }

    @Nullable
    public final String getMask() {
        return this.mask;
    }

    @NonNull
    public static PostalCodeFormat fromName(@Nullable String name) {
        try {
            // toUpperCase makes the match ignore case, so "pl" gives PL. A null name fails with
            // NullPointerException and an unmatched one with IllegalArgumentException, and both
            // return UNKNOWN.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        } catch (NullPointerException e) {
            return UNKNOWN;
        }
    }
}
