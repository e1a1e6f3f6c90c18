/*
 * Immutable settings for AuthClient, built only through ApiConfigBuilder because the constructor
 * is package-private. The constructor checks the required fields and supplies a default HTTP
 * client.
 */
package pl.ixdavia.api;

import com.squareup.okhttp.OkHttpClient;

import pl.ixdavia.api.ssl.CertificateChainVerifier;

public final class ApiConfig {
    private final String clientId;
    private final String clientSecret;
    private final String apiUrl;
    private final boolean debugEnabled;
    private final OkHttpClient client;
    /**
     * AuthClient hands this to SslConfigurator; when it is null, that setup is skipped.
     */
    private final CertificateChainVerifier tokenProvider;

    ApiConfig(ApiConfigBuilder builder) {
        if (builder == null) {
            throw new NullPointerException("Builder should not be null");
        }
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.apiUrl = builder.apiUrl;
        this.debugEnabled = builder.debugEnabled;
        // A null client from the builder is replaced by a new OkHttpClient, so getClient never
        // returns null.
        this.client = builder.client != null ? builder.client : new OkHttpClient();
        this.tokenProvider = builder.tokenProvider;

        // This check runs after the copy, so the id, secret and URL are all required; the debug
        // flag, client and verifier are optional.
        if (this.clientId == null || this.clientSecret == null || this.apiUrl == null) {
            throw new NullPointerException("Required params should not be null");
        }

    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final String getApiUrl() {
        return apiUrl;
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public final OkHttpClient getClient() {
        return client;
    }

    public final CertificateChainVerifier getTokenProvider() {
        return tokenProvider;
    }

    public static ApiConfigBuilder builder() {
        return new ApiConfigBuilder();
    }
}
