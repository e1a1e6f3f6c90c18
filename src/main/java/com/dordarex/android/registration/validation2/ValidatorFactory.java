package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dordarex.android.registration.ui.RequiredTextInputLayout;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Static factory for the field validators: a fixed phone-number regex, a postal-code format looked
 * up by name, and a non-blank check.
 */
public final class ValidatorFactory {

    public static InputValidator createPhoneValidator(@NonNull RequiredTextInputLayout inputLayout) {
        // Allows an optional '+' and optional whitespace, then a digit followed by 8 to 30 digits,
        // spaces or underscores; "123 456 789" passes, and "12345678" fails because it is too
        // short.
        String regex = "^\\+?\\s*[0-9][ _0-9]{8,30}$";
        return new PatternValidator(regex, checkNotNull(inputLayout));
    }

    public static InputValidator createFormatValidator(@Nullable String format,
                                                       @NonNull RequiredTextInputLayout inputLayout) {
        return FormatValidator.create(format, inputLayout);
    }

    public static InputValidator createRequiredValidator(@NonNull RequiredTextInputLayout inputLayout) {
        return new RequiredValidator(inputLayout);
    }
}
