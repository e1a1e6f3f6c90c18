/*
 * Decides whether a failed call is retried. Retrofit errors are mapped by the owner's error mapper
 * to an API exception, and the owner's retry rule then decides whether to invalidate the token and
 * answer true.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.exception.AllegroApiException;

import retrofit.RetrofitError;

import rx.functions.Func2;

/** Retries all retryable errors */
final class ErrorHandlerFunc implements Func2 {

    final ObservableMethod owner;

    ErrorHandlerFunc(ObservableMethod owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object retryCount, Object source) {
        return handleError((Integer) retryCount, (Throwable) source);
    }

    /** @return {@code true} to retry, {@code false} to stop */
    private Boolean handleError(Integer retryCount, Throwable source) {
        try {
            if (source instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError) source;
                // The mapped exception is thrown so the catch blocks below can sort it; errors
                // that are not Retrofit errors fall straight through to false.
                throw owner.errorMapper.toApiException(retrofitError, owner);
            }

        } catch (AllegroApiException e) {
            if (ObservableMethod.shouldRetry(owner, retryCount, e)) {
                ObservableMethod.invalidateToken(owner);
                return true;
            }

        } catch (Exception ignored) {
            // no retry
        }

        return false;
    }
}
