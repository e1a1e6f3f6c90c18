/*
 * Collects the settings for a TokenTask, whose constructor reads these package-private fields
 * directly. Nothing is validated, so scope, account names and callback stay null unless set.
 */
package com.dordarex.android.registration.token;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

public final class TokenTaskBuilder
{

    String scope;
    List<String> accountNames;
    TokenTaskCallback callback;
    Context context;
    TokenFetcher fetcher;

    public TokenTaskBuilder(@NonNull Context context)
    {
        this.context = Preconditions.checkNotNull(context);
        // This is the fetcher until setFetcher replaces it; passing null there leaves TokenTask
        // without a fetcher.
        fetcher = new GoogleTokenFetcher();
    }

    public final TokenTaskBuilder setScope(String scope)
    {
        this.scope = scope;
        return this;
    }

    public final TokenTaskBuilder setAccountNames(List<String> accountNames)
    {
        this.accountNames = accountNames;
        return this;
    }

    public final TokenTaskBuilder setCallback(TokenTaskCallback callback)
    {
        this.callback = callback;
        return this;
    }

    public final TokenTaskBuilder setFetcher(TokenFetcher fetcher)
    {
        this.fetcher = fetcher;
        return this;
    }

    public final TokenTask build()
    {
        // Each call makes a new task that shares the same list and callback references.
        return new TokenTask(this);
    }
}
