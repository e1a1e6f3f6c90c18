/*
 * Receives TokenTask's result on the main thread: a token, or a TokenException with per-account
 * errors.
 */
package com.dordarex.android.registration.token;

import android.support.annotation.Nullable;

public interface TokenTaskCallback {

    public abstract void onTokenError(TokenException exception);

    public abstract void onTokenReceived(@Nullable String token);
}
