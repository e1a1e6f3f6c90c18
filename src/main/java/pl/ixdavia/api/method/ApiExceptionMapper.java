/*
 * Turns a Retrofit failure into the exception callers see. An HTTP failure with a readable body
 * becomes an AllegroApiException holding the parsed error list and status code. A non-HTTP
 * failure, an HTTP failure with a missing or unparsable body, or a null error becomes a
 * ServerException. The body is parsed with the executing method's converter, so it uses the same
 * Gson setup as results.
 */
package pl.ixdavia.api.method;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;

/**
 * Class for converting RetrofitErrors into specific RuntimeExceptions
 */
public final class ApiExceptionMapper {

    /**
     * Converts errors thrown by Retrofit to correct type of exception it it is Allegro Api exception
     *
     * @param error  error thrown during execution.
     * @param method method executed to match errorConverter.
     * @return exception
     */
    public final RuntimeException toApiException(final RetrofitError error, final BaseMethod<?> method) {

        final Converter converter = method.getConverter();
        RuntimeException exception;

        if (error != null) {
            // Only HTTP errors carry a server response worth parsing; any other kind keeps
            // Retrofit's message and cause.
            switch (error.getKind()) {
                case HTTP:
                    exception = parseApiError(error, converter);
                    break;
                default:
                    exception = new ServerException(error.getMessage(), error.getCause());
            }
        } else {
            exception = new ServerException("Unknown api error");
        }
        return exception;
    }

    private RuntimeException parseApiError(final RetrofitError error, final Converter converter) {
        RuntimeException exception;

        // With no response or no body there is nothing to parse, so the RetrofitError itself
        // becomes the cause.
        if (error.getResponse() == null || error.getResponse().getBody() == null) {
            exception = new ServerException("Unknown api error", error);
        } else {
            final TypedInput body = error.getResponse().getBody();
            try {
                final int status = error.getResponse().getStatus();
                final AllegroApiErrorDataWrapper convertedErrorWrapper =
                        (AllegroApiErrorDataWrapper) converter.fromBody(body, AllegroApiErrorDataWrapper.class);

                // A body that does not wrap its errors in a list gives null here, so the same body
                // is read again as one error object and becomes a one-element list.
                List<AllegroApiErrorData> apiErrors = convertedErrorWrapper.getErrors();
                if (apiErrors == null) {
                    final AllegroApiErrorData convertedError =
                            (AllegroApiErrorData) converter.fromBody(body, AllegroApiErrorData.class);
                    apiErrors = Arrays.asList(convertedError);
                }
                exception = new AllegroApiException(apiErrors, status);
            } catch (ConversionException e) {
                exception = new ServerException(e.getMessage(), e);
            }
        }

        return exception;
    }

}
