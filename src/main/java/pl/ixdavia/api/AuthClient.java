/*
 * Performs OAuth token requests against the configured API URL through a Retrofit AuthService. The
 * client-credentials, password and refresh grants each send a Basic header built from the client
 * id and secret. Password and refresh responses are checked for their required fields, and each
 * RetrofitError is turned into a domain exception by TokenErrorMapper and rethrown. The REST
 * adapter, with optional certificate verification and full logging, is built once in the
 * constructor.
 */
package pl.ixdavia.api;

import com.squareup.okhttp.OkHttpClient;

import pl.ixdavia.api.exception.MalformedResponseException;
import pl.ixdavia.api.exception.SecurityOverrideException;
import pl.ixdavia.api.exception.TokenProviderException;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

final class AuthClient {

    private ApiConfig config;
    RestAdapter restAdapter;
    TokenErrorMapper errorHandler;

    AuthClient(ApiConfig config) {
        this.config = config;
        this.restAdapter = buildRestAdapter(config);
        this.errorHandler = new TokenErrorMapper();
    }

    /**
     * Example: id "app" and secret "s" give "app:s", which becomes "Basic YXBwOnM="; the bytes use
     * the platform default charset.
     */
    private String basicAuthHeader() {
        final String auth = config.getClientId() + ":" + config.getClientSecret();
        return "Basic " + new String(org.apache.commons.codec.binary.Base64.encodeBase64(auth.getBytes()));
    }

    public final TokenResponse loginWithClientCredentials() {
        try {
            return getService().requestToken("client_credentials", basicAuthHeader());
        } catch (RetrofitError error) {
            throw errorHandler.mapError(error);
        }
    }

    /**
     * A new service proxy is made on each call from the one shared adapter.
     */
    private AuthService getService() {
        return restAdapter.create(AuthService.class);
    }

    /**
     * The first argument is sent as the third requestTokenWithPassword parameter, and
     * DefaultTokenManager passes the login there.
     */
    public final TokenResponse loginWithPassword(String refreshToken, String pass) {
        try {
            final TokenResponse response = getService()
                    .requestTokenWithPassword("password", basicAuthHeader(), refreshToken, pass);

            validateResponse(response);

            return response;
        } catch (RetrofitError error) {
            throw errorHandler.mapError(error);

        }
    }

    public final TokenResponse refreshToken(String refreshToken) {
        try {
            final TokenResponse response = getService()
                    .refreshToken("refresh_token", basicAuthHeader(), refreshToken);
            validateResponse(response);
            return response;

        } catch (RetrofitError error) {
            throw errorHandler.mapError(error);
        }
    }

    /**
     * A null response, or a missing access token, token type or refresh token, gives
     * MalformedResponseException; expires_in is not checked.
     */
    private static void validateResponse(final TokenResponse response) {
        if (response == null || response.getAccessToken() == null
                || response.getTokenType() == null || response.getRefreshToken() == null) {
            throw new MalformedResponseException();
        }
    }

    private static RestAdapter buildRestAdapter(ApiConfig config) {

        final RestAdapter.Builder adapterBuilder = new RestAdapter.Builder().setEndpoint(config.getApiUrl());
        OkHttpClient okHttpClient = config.getClient();
        // Without a verifier, the client is used as configured; otherwise an SslConfigurator
        // failure surfaces as TokenProviderException while the client is being built.
        if (config.getTokenProvider() != null) {
            SslConfigurator sslConfigurator =
                    new SslConfigurator(config.getTokenProvider());

            try {
                sslConfigurator.configure(okHttpClient);
            } catch (SecurityOverrideException e) {
                throw new TokenProviderException(e);
            }
        }

        adapterBuilder.setClient(new OkClient(okHttpClient));

        if (config.isDebugEnabled()) {
            adapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
        }

        return adapterBuilder.build();

    }
}
