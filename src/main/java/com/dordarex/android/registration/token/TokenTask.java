/*
 * AsyncTask that obtains an auth token by trying accounts in order on a background thread. It then
 * reports the token, or the collected per-account errors, to a TokenTaskCallback on the main
 * thread. TokenTaskBuilder supplies the context, scope, account list, callback and fetcher.
 */
package com.dordarex.android.registration.token;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TokenTask extends AsyncTask<Void, Void, String>
{

    /**
     * Filled in doInBackground and handed to TokenException in onPostExecute; a repeated account
     * name keeps only its last error.
     */
    private final Map<String, Exception> errors = new HashMap();
    private final Context context;
    private final List<String> accountNames;
    private TokenTaskCallback callback;
    private final String scope;
    private final TokenFetcher fetcher;

    @Override
    protected final String doInBackground(Void params[])
    {
        return requestToken();
    }

    @Override
    protected final void onPostExecute(String s)
    {
        // Null means every account failed, the list was empty, or the fetcher returned null. The
        // callback must be set on the builder, because it is called unconditionally here.
        if (s != null)
        {
            callback.onTokenReceived(s);
            return;
        } else
        {
            callback.onTokenError(new TokenException(this, errors));
            return;
        }
    }

    TokenTask(TokenTaskBuilder builder)
    {
        context = builder.context;
        scope = builder.scope;
        accountNames = builder.accountNames;
        callback = builder.callback;
        fetcher = builder.fetcher;
    }

    // Tries each account in turn; the errors of failed accounts are kept by account name.
    private String requestToken()
    {
        for (String accountName : accountNames)
        {
            try
            {
                // The first call that doesn't throw ends the loop, even if it returns null.
                // Runtime exceptions other than IllegalArgumentException are not caught and end
                // the task.
                return fetcher.fetchToken(context, accountName, scope);
            }
            catch (GoogleAuthException | IOException | IllegalArgumentException exception)
            {
                errors.put(accountName, exception);
            }
        }

        return null;
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        // After cancel, AsyncTask runs onCancelled instead of onPostExecute, so clearing the
        // callback drops the task's reference to it.
        callback = null;
    }

}
