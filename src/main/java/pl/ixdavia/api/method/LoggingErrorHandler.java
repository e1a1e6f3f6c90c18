/*
 * Retrofit error handler that reads the failed response's url, status and body, then hands the
 * original RetrofitError back unchanged.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.ErrorLog;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

final class LoggingErrorHandler implements ErrorHandler {
    private ErrorLog errorLog;

    public LoggingErrorHandler(final ErrorLog errorLog) {
        if (errorLog == null) {
            throw new IllegalArgumentException("Error log can't be null");
        }
        this.errorLog = errorLog;
    }

    @Override
    public final Throwable handleError(final RetrofitError cause) {
        final Response response = cause.getResponse();
        if (response != null) {
            final TypedInput body = response.getBody();
            response.getUrl();
            response.getStatus();
            if (body != null) {
                body.toString();
            }
        }
        // Returning the cause unchanged keeps it a RetrofitError, which is the type
        // executeBlocking catches and ApiExceptionMapper converts.
        return cause;
    }
}
