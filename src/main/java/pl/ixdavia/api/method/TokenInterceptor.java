/*
 * Adds a bearer authorization header to each outgoing request, taken from the provider's current
 * token. A null provider is rejected at construction and a null request at interception.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.model.Token;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

final class TokenInterceptor implements RequestInterceptor {

    private TokenProvider tokenProvider;

    /**
     * @throws NullPointerException
     *            if provider is null
     */
    public TokenInterceptor(TokenProvider tokenProvider) {
        if (tokenProvider == null) {
            throw new NullPointerException("Provider should not be null");
        }
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final void intercept(RequestFacade request) {
        if (request == null) {
            throw new IllegalArgumentException("Argument should not be null");
        }
        Token token = tokenProvider.getCurrentToken();
        // With no current token, or one whose value is null, the request is sent without an
        // authorization header.
        if (token != null && token.getValue() != null) {
            request.addHeader("Authorization", "Bearer " + token.getValue());
        }
    }

}
