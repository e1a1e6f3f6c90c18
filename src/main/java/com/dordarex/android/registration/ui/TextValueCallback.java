/*
 * Receives a field's text; RequiredTextInputLayout calls it only with non-empty text.
 */
package com.dordarex.android.registration.ui;

import android.support.annotation.NonNull;

public interface TextValueCallback {
    void onValueChanged(@NonNull String value);
}
