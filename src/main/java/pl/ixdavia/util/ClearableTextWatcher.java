/*
 * Shows the clear icon of a ClearableEditText only while it holds text, updating on each text
 * change. The other two TextWatcher callbacks do nothing.
 */
package pl.ixdavia.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ClearableTextWatcher implements TextWatcher {

    final ClearableEditText editText;

    private ClearableTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    ClearableTextWatcher(ClearableEditText editText, byte unused) {
        this(editText);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The emptiness test reads the field's current text rather than the s argument.
        // TextUtils.isEmpty treats null and "" alike.
        editText.setIconVisible(!TextUtils.isEmpty(editText.getText()));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
