/*
 * Requests form validation on every change to the phone number text. The section's initialized
 * flag gates it, so edits before the first applyFieldRestrictions call are ignored; the before and
 * after callbacks are empty.
 */
package pl.ixdavia.payment.section;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    final ExtraOptionsSection section;

    PhoneTextWatcher(ExtraOptionsSection section) {
        this.section = section;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (section.initialized) {
            section.callback.onValidationRequested();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
