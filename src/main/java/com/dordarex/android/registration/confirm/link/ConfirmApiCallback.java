/*
 * Translates the outcome of the confirm-registration API call into one of the ConfirmView methods
 * of the owning ConfirmLinkHandler. Success and API errors map directly. Server errors are split
 * into network and server failures by walking the exception's cause chain.
 */
package com.dordarex.android.registration.confirm.link;

import java.io.IOException;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

final class ConfirmApiCallback
        implements SuccessCallback
{

    /**
     * The handler's view is read on every callback, so whatever view the handler holds when the
     * response arrives gets the result.
     */
    final ConfirmLinkHandler outer;

    ConfirmApiCallback(final ConfirmLinkHandler handler)
    {
        outer = handler;
    }

    @Override
    public final void onSuccess(final Object obj)
    {
        outer.view.onSuccess();
    }

    @Override
    public final void onApiError(final AllegroApiException exception)
    {
        outer.view.onGenericError();
    }

    @Override
    public final void onServerError(final ServerException exception)
    {
        // An IOException anywhere in the cause chain is reported as a network error.
        Throwable throwable = exception;
        boolean networkError;
        while (true)
        {
            // The walk starts at the cause, so the ServerException itself is never tested. For
            // example, a ServerException caused by a wrapper whose cause is a
            // SocketTimeoutException ends as a network error.
            throwable = throwable.getCause();
            if (throwable == null)
            {
                networkError = false;
                break;
            }
            if (throwable instanceof IOException)
            {
                networkError = true;
                break;
            }
        }

        if (networkError)
        {
            outer.view.onNetworkError();
        } else
        {
            outer.view.onServerError();
        }
    }
}
