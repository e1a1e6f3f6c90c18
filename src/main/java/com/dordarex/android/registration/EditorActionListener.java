/*
 * Turns the IME Next action on the field before the birth date into opening the fragment's date
 * picker, and returns true to consume it; any other action returns false so default handling
 * applies.
 */
package com.dordarex.android.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final RegistrationFragment fragment;

    EditorActionListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.showDatePicker();
            result = true;
        }
        return result;
    }
}
