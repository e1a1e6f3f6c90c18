/*
 * Text watcher that clears the layout's error after every edit to the field, so a shown error
 * disappears as soon as the user types, deletes or pastes.
 */
package com.dordarex.android.registration.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RequiredTextWatcher implements TextWatcher {
    final RequiredTextInputLayout layout;

    RequiredTextWatcher(RequiredTextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.layout.clearError();
        if (!(this.layout.validationListener == null || TextUtils.isEmpty(s))) {
            s.toString();
        }
    }
}
