/*
 * Delivers a method's outcome to its success callback. Results go to onSuccess, Retrofit errors
 * are mapped to API exceptions for onApiError, and other failures reach onServerError. The
 * callback is read from the method at each event, and when no callback is set, every event is
 * dropped.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

import retrofit.RetrofitError;

import rx.Subscriber;

/** Subscribes to given method and invokes callback on success or error */
final class ResultSubscriber<T> extends Subscriber<T> {

    private ObservableMethod<T> method;
    private ApiExceptionMapper errorMapper;

    ResultSubscriber(ObservableMethod<T> method, ApiExceptionMapper errorMapper) {
        this.method = method;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onCompleted() {
        // do nothing
    }

    @Override
    public final void onError(Throwable source) {
        SuccessCallback<T> callback = method.getCallback();
        if (callback == null) {
            return;
        }

        try {
            // A null error is also routed through the mapper, since casting null to RetrofitError
            // succeeds.
            if (source instanceof RetrofitError || source == null) {
                RetrofitError retrofitError = (RetrofitError) source;
                throw errorMapper.toApiException(retrofitError, method);
            } else {
                callback.onServerError(new ServerException(source));
            }

        } catch (AllegroApiException e) {
            callback.onApiError(e);
        } catch (ServerException e) {
            callback.onServerError(e);
        } catch (RuntimeException e) {
            // Any runtime failure while mapping is wrapped as a server error, so the callback
            // still hears about it.
            callback.onServerError(new ServerException(e));
        }
    }

    @Override
    public final void onNext(T result) {
        SuccessCallback<T> callback = method.getCallback();
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
