/*
 * Fetches an auth token for one account and scope. TokenTask calls it once per account until a
 * call returns without throwing.
 */
package com.dordarex.android.registration.token;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface TokenFetcher
{

    /**
     * A null return stops TokenTask's account loop and is reported as a token error.
     */
    @Nullable
    String fetchToken(@NonNull Context context, @NonNull String accountName, @NonNull String scope)
            throws GoogleAuthException, IOException;
}
