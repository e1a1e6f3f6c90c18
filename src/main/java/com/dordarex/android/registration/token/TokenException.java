/*
 * Reports that TokenTask got no token, carrying the failure of each tried account keyed by account
 * name.
 */
package com.dordarex.android.registration.token;

import android.support.annotation.NonNull;

import java.util.Map;

public final class TokenException extends Exception
{

    final TokenTask task;
    private final Map<String, Exception> errors;

    TokenException(TokenTask tokenTask, @NonNull Map map)
    {
        super();
        task = tokenTask;
        errors = map;
    }

    @NonNull
    public final Map<String, Exception> getErrors()
    {
        // Returns the task's own map, not a copy; it is empty when no account raised an exception.
        return errors;
    }
}
