/*
 * Accepts exactly three digits after trimming, so " 123 " passes while "12" or "12a" fail; null
 * counts as empty, and any failure returns a present error.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

public final class ThreeDigitValidator implements CvvValidator {
    @Override
    public Optional<String> lookup(String cvv) {
        return Strings.nullToEmpty(cvv).trim().matches("^\\d{3}$") ? Optional.<String>absent() : Optional.of("");
    }
}
