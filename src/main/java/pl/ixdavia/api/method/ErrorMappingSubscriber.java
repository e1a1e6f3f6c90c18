package pl.ixdavia.api.method;

import pl.ixdavia.api.ErrorListener;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.exception.TokenProviderException;

import rx.Subscriber;

/**
 * Subscriber that maps {@link Throwable} to a specific {@link pl.ixdavia.api.exception.AllegroApiException} or
 * {@link pl.ixdavia.api.exception.ServerException} and passes it to
 * {@link #onApiError(pl.ixdavia.api.exception.AllegroApiException)} or
 * {@link #onServerError(pl.ixdavia.api.exception.ServerException)} correspondingly.
 *
 * @param <T> type of the return value of a {@link pl.ixdavia.api.method.BaseMethod}
 */
public abstract class ErrorMappingSubscriber<T> extends Subscriber<T> implements ErrorListener {

    /**
     * {@inheritDoc}
     * <p>
     *     A {@link TokenProviderException} is passed to
     *     {@link #onServerError(pl.ixdavia.api.exception.ServerException)}; any other unexpected error
     *     is rethrown as a {@link RuntimeException}.
     * </p>
     */
    @Override
    public void onError(final Throwable e) {
        // The checks run in this order, so the first matching type decides which callback gets the
        // error.
        if (e instanceof ServerException) {
            onServerError((ServerException) e);
        } else if (e instanceof AllegroApiException) {
            onApiError((AllegroApiException) e);
        } else if (e instanceof TokenProviderException) {
            // Token provider failures are wrapped, so listeners see them as server errors.
            onServerError(new ServerException(e));
        } else {
            // Any other error is thrown from onError rather than reported to a listener.
            throw new RuntimeException("Unexpected error", e);
        }
    }


    /**
     * Completion needs no action here. Subclasses may override it.
     */
    @Override
    public void onCompleted() {

    }
}
