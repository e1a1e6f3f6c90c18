package pl.ixdavia.android.common.base;

import android.content.Context;

import pl.ixdavia.api.method.MethodExecutor;

/**
 * Gives the API client that executes methods for a screen.
 */
public final class ExecutorFactory {

    public MethodExecutor create(final Context context) {
        return new ApiClientFactory().createApiClient(context);
    }
}
