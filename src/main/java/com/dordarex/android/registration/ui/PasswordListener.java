/*
 * Receives password edits, with null meaning empty, and password focus loss.
 */
package com.dordarex.android.registration.ui;

import android.support.annotation.Nullable;

public interface PasswordListener {
    void onPasswordChanged(@Nullable String str);

    void onPasswordFocusLost();
}
