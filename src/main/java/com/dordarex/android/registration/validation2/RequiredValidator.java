/*
 * Flags a field as missing when its value is empty or only whitespace, using the generic field
 * error; for example, "  " fails and " a" passes.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;

import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;

final class RequiredValidator extends InputValidator {

    RequiredValidator(@NonNull RequiredTextInputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    public final void onValueChanged(@NonNull String value) {
        if(value.trim().isEmpty()) {
            showError(ResourceStrings.FIELD_ERROR);
        }
    }
}
