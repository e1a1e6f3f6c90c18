/*
 * Mutable collector of ApiConfig fields with chained setters. ApiConfig's constructor reads these
 * package-private fields directly and does all validation, so the setters accept nulls.
 */
package pl.ixdavia.api;

import com.squareup.okhttp.OkHttpClient;

import pl.ixdavia.api.ssl.CertificateChainVerifier;

public final class ApiConfigBuilder {

    String clientId;
    String clientSecret;
    String apiUrl;
    boolean debugEnabled;
    /**
     * This stays null unless something in the package assigns it, and ApiConfig then creates its
     * own OkHttpClient.
     */
    OkHttpClient client;
    CertificateChainVerifier tokenProvider;

    /**
     * Instances come from ApiConfig.builder().
     */
    ApiConfigBuilder() {
    }

    public final ApiConfigBuilder setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    /**
     * The OAuth client's id, which the token requests send with the secret.
     */
    public final ApiConfigBuilder setOauthClientId(String clientId) {
        // Writes the same field as setClientId, so whichever is called last wins.
        this.clientId = clientId;
        return this;
    }

    /**
     * Stored as the client secret that AuthClient pairs with the client id in its Basic header.
     */
    public final ApiConfigBuilder setPassword(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public final ApiConfigBuilder setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public final ApiConfigBuilder setLoggingEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public final ApiConfigBuilder setCertificateVerifier(CertificateChainVerifier tokenProvider) {
        this.tokenProvider = tokenProvider;
        return this;
    }

    public final ApiConfig build() {
        return new ApiConfig(this);
    }
}
