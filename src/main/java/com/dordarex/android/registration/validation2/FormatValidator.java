/*
 * Validates postal codes with a regex looked up by format name in PostalCodeFormat, and shows a
 * format-specific error message in place of the generic field error.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.dordarex.android.registration.PostalCodeFormat;
import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;

import static com.google.common.base.Preconditions.checkNotNull;

public final class FormatValidator extends PatternValidator {

    static FormatValidator create(@Nullable String format, @NonNull RequiredTextInputLayout inputLayout) {
        String regex = PostalCodeFormat.fromName(format).getRegex();

        // When the format has no regex, the pattern matches any value without line breaks, so such
        // values always pass.
        if(regex == null) {
            regex = "(.*?)";
        }

        return new FormatValidator(regex, checkNotNull(inputLayout));
    }

    private FormatValidator(@NonNull String regex, @NonNull RequiredTextInputLayout inputLayout) {
        super(regex, checkNotNull(inputLayout));
    }

    @StringRes
    @Override
    protected final int getErrorMessageRes() {
        // Overrides PatternValidator's generic field error with the format error.
        return ResourceStrings.FORMAT_ERROR;
    }
}
