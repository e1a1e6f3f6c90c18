/*
 * Default TokenFetcher that asks GoogleAuthUtil for an OAuth token and lets its exceptions go
 * straight to the caller. The call blocks, and TokenTask invokes it from its background thread.
 */
package com.dordarex.android.registration.token;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

public final class GoogleTokenFetcher
        implements TokenFetcher
{

    @Override
    public final String fetchToken(Context context, String accountName, String scope)
            throws GoogleAuthException, IOException
    {
        return GoogleAuthUtil.getToken(context, accountName, scope);
    }
}
