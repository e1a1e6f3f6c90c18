/*
 * Adds a bearer Authorization header to each outgoing Retrofit request, using the current access
 * token from a TokenManager. When no token can be obtained, it aborts the request with a synthetic
 * 401 RetrofitError.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.net.HttpURLConnection;
import java.util.Collections;

import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public final class AuthHeaderInterceptor implements RequestInterceptor {

    private TokenManager tokenSource;

    public AuthHeaderInterceptor(TokenManager tokenSource) {
        this.tokenSource = tokenSource;
    }

    /**
     * A failing token lookup and an absent token end the same way, so callers see one unauthorized
     * error instead of an SdkException.
     */
    @Override
    public void intercept(RequestFacade request) {
        Optional<UserCredentials> userCredentialsHolder;
        try {
            userCredentialsHolder = tokenSource.getToken();
        } catch (SdkException e) {
            throw createUnauthorizedError();
        }

        if (!userCredentialsHolder.isPresent()) {
            throw createUnauthorizedError();
        }

        UserCredentials userCredentials = userCredentialsHolder.get();
        String bearerAuthorizationString = "Bearer " + userCredentials.accessToken;
        request.addHeader("Authorization", bearerAuthorizationString);
    }

    /**
     * Builds a 401 response with an empty URL, no headers and an empty body, so code that inspects
     * the HTTP status treats it like a server-side rejection.
     */
    private static RetrofitError createUnauthorizedError() {
        Response response = new Response("", HttpURLConnection.HTTP_UNAUTHORIZED, "Unauthorized",
                Collections.<Header>emptyList(), new TypedString(""));
        return RetrofitError.httpError("", response, null, null);
    }
}
