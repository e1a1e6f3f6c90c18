/*
 * Turns a RetrofitError from AuthClient into the exception AuthClient throws. HTTP 400, 401 and
 * 403 with a body become AuthorizationException holding the parsed AuthErrorData. Other HTTP
 * statuses, and auth statuses without a body, become TokenObtainException, and failures of any
 * kind other than HTTP become TokenProviderException.
 */
package pl.ixdavia.api;

import com.google.gson.Gson;

import java.net.HttpURLConnection;

import pl.ixdavia.api.exception.AuthErrorData;
import pl.ixdavia.api.exception.AuthorizationException;
import pl.ixdavia.api.exception.TokenObtainException;
import pl.ixdavia.api.exception.TokenProviderException;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

final class TokenErrorMapper {

    final RuntimeException mapError(RetrofitError error) {
        switch (error.getKind()) {
            case HTTP:
                int statusCode = error.getResponse().getStatus();
                switch (statusCode) {
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        return (error.getResponse() != null && error.getResponse().getBody() != null)
                                ? mapAuthError(error, statusCode)
                                : new TokenObtainException("No error body in response with http code: " + statusCode);
                    default:
                        return new TokenObtainException(error.getMessage(), error);
                }
            // Every kind other than HTTP, such as network or conversion failures, lands here.
            default:
                return new TokenProviderException(error.getMessage(), error);
        }
    }

    private RuntimeException mapAuthError(RetrofitError error, int statusCode) {
        try {
            TypedInput body1 = error.getResponse().getBody();
            Converter converter = new GsonConverter(new Gson());
            // A fresh Gson converter parses the body; a body that is not valid AuthErrorData JSON
            // gives TokenProviderException instead.
            AuthErrorData errorData = (AuthErrorData) converter.fromBody(body1, AuthErrorData.class);
            return new AuthorizationException(statusCode, errorData);
        } catch (ConversionException e) {
            return new TokenProviderException(e.getMessage(), e);
        }
    }
}
