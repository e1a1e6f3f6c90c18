/*
 * Base for field validators that receive text values through TextValueCallback and report a
 * problem by setting a string resource as the error on a required input layout; each subclass
 * decides when to call showError.
 */
package com.dordarex.android.registration.validation2;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.dordarex.android.registration.ui.RequiredTextInputLayout;
import com.dordarex.android.registration.ui.TextValueCallback;

import static com.google.common.base.Preconditions.checkNotNull;

public abstract class InputValidator implements TextValueCallback {

    private final RequiredTextInputLayout inputLayout;

    InputValidator(@NonNull RequiredTextInputLayout inputLayout) {
        this.inputLayout = checkNotNull(inputLayout);
    }

    protected final void showError(@StringRes int messageRes) {
        inputLayout.setErrorResource(messageRes);
    }
}
