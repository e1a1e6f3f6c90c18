/*
 * Collects API settings through chained setters and turns them into an ApiConfig with build. Its
 * fields are package-private so the ApiConfig constructor can read them directly, and that
 * constructor, not the setters, enforces which values are required.
 */
package pl.ixdavia.android.common.base.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ApiConfigBuilder {
    /**
     * Strings stay null, and primitives stay at 0 or false, until a setter runs.
     */
    String apiUrl;
    String secondaryApiUrl;
    String clientId;
    String password;
    int countryId;
    String accessToken;
    String refreshToken;
    String deviceId;
    boolean sslVerificationEnabled;
    boolean loggingEnabled;
    String oauthClientId;
    String oauthSecret;
    boolean sandbox;
    String language;
    String registrationUrl;

    public final ApiConfigBuilder setApiUrl(@NonNull String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public final ApiConfigBuilder setSecondaryApiUrl(@NonNull String secondaryApiUrl) {
        this.secondaryApiUrl = secondaryApiUrl;
        return this;
    }

    public final ApiConfigBuilder setClientId(@NonNull String clientId) {
        this.clientId = clientId;
        return this;
    }

    public final ApiConfigBuilder setPassword(@NonNull String password) {
        this.password = password;
        return this;
    }

    // The passed value is ignored; the country id is always 56.
    public final ApiConfigBuilder setCountryId(int countryId) {
        this.countryId = 56;
        return this;
    }

    public final ApiConfigBuilder setAccessToken(@NonNull String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public final ApiConfigBuilder setRefreshToken(@NonNull String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public final ApiConfigBuilder setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public final ApiConfigBuilder disableSslVerification(boolean sslVerificationEnabled) {
        this.sslVerificationEnabled = false;
        return this;
    }

    public final ApiConfigBuilder disableLogging(boolean loggingEnabled) {
        this.loggingEnabled = false;
        return this;
    }

    public final ApiConfigBuilder setOauthClientId(@NonNull String oauthClientId) {
        this.oauthClientId = oauthClientId;
        return this;
    }

    public final ApiConfigBuilder setOauthSecret(@Nullable String oauthSecret) {
        this.oauthSecret = oauthSecret;
        return this;
    }

    public final ApiConfigBuilder setLanguage(@NonNull String language) {
        this.language = language;
        return this;
    }

    /**
     * Throws NullPointerException if any required string is unset: the API URLs, client id,
     * password, tokens, device id, OAuth client id or language. The builder keeps its values, so
     * each call returns a new ApiConfig with the current settings.
     */
    @NonNull
    public final ApiConfig build() {
        return new ApiConfig(this);
    }

    /**
     * Optional: ApiConfig accepts null here, and leaving it unset gives a null registration URL.
     */
    public final ApiConfigBuilder setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
        return this;
    }
}
