package pl.ixdavia.api.method;

import java.util.concurrent.Executor;

import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.InvalidExecutionException;
import pl.ixdavia.api.model.Token;

import retrofit.RetrofitError;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Base class for observable methods. Executes {@link BaseMethod}
 * with the {@link pl.ixdavia.api.model.Token} of the token provider.
 *
 * @param <T> type of the return value of a method.
 */
public abstract class ObservableMethod<T> extends BaseMethod<T> {
    protected Executor callbackExecutor;
    protected TokenProvider tokenProvider;
    ApiExceptionMapper errorMapper = new ApiExceptionMapper();

    /**
     * Invalidates the current token of the method's token provider, if there is one.
     */
    static void invalidateToken(final ObservableMethod<?> method) {
        // A null token means there is nothing to invalidate.
        final Token token = method.tokenProvider.getToken();
        if (token != null) {
            method.tokenProvider.invalidateToken(token.getValue());
        }
    }

    /**
     * Tells whether a request that failed with HTTP status 400, 401 or 403 may be retried.
     */
    static boolean shouldRetry(final ObservableMethod<?> method, final Integer retryCount,
                               final AllegroApiException e) {
        // Retries only on 400, 401 and 403, and only while retryCount is at most 1. For example, a
        // 401 retries at counts 0 and 1 but not at 2, and a 500 never retries.
        return (e.getHttpStatusCode() == 400 || e.getHttpStatusCode() == 401 || e.getHttpStatusCode() == 403)
                && retryCount.intValue() <= 1;
    }

    /**
     * Executes the observable. Subscribes on {@link rx.schedulers.Schedulers#io()} and
     * observes on {@link #callbackExecutor} if it is set. Errors are mapped into specific
     * {@link Exception} (see
     * {@link pl.ixdavia.api.method.ApiExceptionMapper#toApiException(retrofit.RetrofitError, BaseMethod)})
     */
    public final void execute() {
        // The work runs on the io scheduler. Without an executor, results are delivered on that io
        // thread.
        Observable<T> observable = observe().subscribeOn(Schedulers.io());
        if (callbackExecutor != null) {
            observable = observable.observeOn(Schedulers.from(callbackExecutor));
        }
        // ResultSubscriber receives the mapper so it can turn Retrofit errors into API exceptions.
        observable.subscribe(new ResultSubscriber<T>(this, errorMapper));
    }

    /**
     * Executes hot observable. Blocks current thread until it emits data or
     * throws exception.
     *
     * @return result of a method.
     * @throws pl.ixdavia.api.exception.AllegroApiException if error occurred during execution.
     * @throws pl.ixdavia.api.exception.ServerException     if error caused by Retrofit occured during execution.
     * @see pl.ixdavia.api.method.ApiExceptionMapper#toApiException(retrofit.RetrofitError, BaseMethod)
     */
    public final T executeBlocking() {
        try {
            // single() expects exactly one emission. Only RetrofitError is mapped here, and other
            // exceptions propagate unchanged.
            return observe().toBlocking().single();
        } catch (final RetrofitError cause) {
            throw errorMapper.toApiException(cause, this);
        }
    }


    /**
     * Executes given method with the token of the token provider, retrying on failure.
     *
     * @return observable emitting result of a method.
     */
    @Override
    public final Observable<T> observe() {
        // The base call's return value is ignored. Only the token-based chain below is returned.
        super.observe();

        // Each subscription fetches a token and runs the method with it. On error,
        // ErrorHandlerFunc decides whether to resubscribe, which fetches a token again.
        return new TokenObservable(tokenProvider)
                .map(new ExecuteFunc(this))
                .retry(new ErrorHandlerFunc(this));
    }

    @Override
    protected void checkConfiguration() {
        super.checkConfiguration();
        // A method that was not prepared by ApiClient has no token provider and fails here.
        if (tokenProvider == null) {
            throw new InvalidExecutionException("TokenProvider is null. Did you use MethodExecutor to execute the method?");
        }
    }

    final void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    final void setCallbackExecutor(final Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
