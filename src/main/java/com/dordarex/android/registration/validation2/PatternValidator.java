/*
 * Checks each new value against a regex compiled once at construction, and shows the resource from
 * getErrorMessageRes when the value does not match. Subclasses override that method to change the
 * message.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.google.common.base.Preconditions.checkNotNull;

class PatternValidator extends InputValidator {

    private final Pattern pattern;

    PatternValidator(@NonNull String regex, @NonNull RequiredTextInputLayout inputLayout) {
        super(inputLayout);
        // An invalid regex throws PatternSyntaxException here, when the validator is built.
        this.pattern = Pattern.compile(checkNotNull(regex));
    }

    @Override
    public void onValueChanged(@NonNull String value) {
        Matcher matcher = pattern.matcher(value);
        // matches() needs the whole value to match, not just part of it.
        if(!matcher.matches()) {
            showError(getErrorMessageRes());
        }
    }

    @StringRes
    protected int getErrorMessageRes() {
        return ResourceStrings.FIELD_ERROR;
    }
}
