/*
 * Holds the API settings as an immutable value, created only through ApiConfigBuilder because the
 * constructor is package-private. The constructor copies every builder field and rejects null for
 * each string except the OAuth secret and the registration URL, so the getters marked @NonNull
 * return what the builder was given. ApiClientFactory reads it through ApiConfigProvider to set
 * URLs, credentials, language, country and certificate checking.
 */
package pl.ixdavia.android.common.base.api;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public final class ApiConfig {
    private final String apiUrl;
    private final String secondaryApiUrl;
    private final String clientId;
    private final String password;
    private final int countryId;
    private final String accessToken;
    private final String refreshToken;
    private final String deviceId;
    private final boolean sslVerificationEnabled;
    private final boolean loggingEnabled;
    private final String oauthClientId;
    private final String oauthSecret;
    private final boolean sandbox;
    private final String language;
    private final String registrationUrl;

    /**
     * Fails with NullPointerException at the first required field the builder left unset, so a
     * partly filled builder never yields an object. countryId and the three flags take the
     * builder's Java defaults (0 and false) when their setters were not called.
     */
    ApiConfig(ApiConfigBuilder builder) {
        apiUrl = Preconditions.checkNotNull(builder.apiUrl);
        secondaryApiUrl = Preconditions.checkNotNull(builder.secondaryApiUrl);
        clientId = Preconditions.checkNotNull(builder.clientId);
        password = Preconditions.checkNotNull(builder.password);
        countryId = builder.countryId;
        accessToken = Preconditions.checkNotNull(builder.accessToken);
        refreshToken = Preconditions.checkNotNull(builder.refreshToken);
        deviceId = Preconditions.checkNotNull(builder.deviceId);
        sslVerificationEnabled = builder.sslVerificationEnabled;
        loggingEnabled = builder.loggingEnabled;
        oauthClientId = Preconditions.checkNotNull(builder.oauthClientId);
        oauthSecret = builder.oauthSecret;
        sandbox = builder.sandbox;
        language = Preconditions.checkNotNull(builder.language);
        registrationUrl = builder.registrationUrl;
    }

    public final String getOauthClientId() {
        return oauthClientId;
    }

    public final String getOauthSecret() {
        // May be null; ApiClientFactory passes it to the pinned certificate verifier only outside
        // sandbox mode.
        return oauthSecret;
    }

    public final boolean isSandbox() {
        return sandbox;
    }

    @NonNull
    public final String getApiUrl() {
        return apiUrl;
    }

    @NonNull
    public final String getSecondaryApiUrl() {
        return secondaryApiUrl;
    }

    @NonNull
    public final String getClientId() {
        return clientId;
    }

    @NonNull
    public final String getPassword() {
        return password;
    }

    public final int getCountryId() {
        return countryId;
    }

    @NonNull
    public final String getAccessToken() {
        return accessToken;
    }

    @NonNull
    public final String getRefreshToken() {
        return refreshToken;
    }

    public final boolean isSslVerificationEnabled() {
        return sslVerificationEnabled;
    }

    public final boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @NonNull
    public final String getDeviceId() {
        return deviceId;
    }

    @NonNull
    public final String getLanguage() {
        return language;
    }

    /** The web page where a new user registers. */
    public final String getRegistrationUrl() {
        // May be null, since the constructor doesn't check it.
        return registrationUrl;
    }
}
