/*
 * Simulates the OAuth authorize endpoint when the network is mocked. It checks the merchant token
 * against MockTokenStore and returns either canned OAuth errors or freshly generated tokens. A
 * successful password login stores its TokenResponse in the store, which lets later refreshes and
 * resolveUserType recognise the new tokens. A refresh then rotates only the access token.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Charsets;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;

import java.util.UUID;

import retrofit.MockHttpException;
import retrofit.http.Field;

public final class MockAuthApi implements AuthApi {

    private MockTokenStore tokenStore;

    public MockAuthApi(final MockTokenStore tokenStoreBuilder) {
        tokenStore = tokenStoreBuilder;
    }

    /**
     * Checks run in a fixed order and the first failure wins: unknown merchant token, then wrong
     * password (compared ignoring case against a fixed mock value), then the email substrings
     * inactive, blocked and unverified. An email containing both inactive and blocked gets the
     * inactive error.
     */
    @Override
    public TokenResponse getTokenByPassword(@Field("grant_type") final String grantType,
            @Field("access_token") final String accessToken,
            @Field("email") final String email,
            @Field("password") final String password) {

        //@formatter:off
        if (!isKnownLabel(accessToken)) {
            throw mockError("{\"error\":\"invalid_client\",\"error_description\":\"not used label\"}");
        } else if (!"mobileTest".equalsIgnoreCase(password)) {
            //wrongPassword
            //{"error":"invalid_grant","error_description":"label.login.form.error.wrong.loginOrPassword"},
            throw mockError("{\"error\":\"invalid_grant\",\"error_description\":\"label.login.form.error.wrong.loginOrPassword\"}");
        } else if (email.contains("inactive")) {
            //{"error":"unauthorized_client","error_description":"user.error.inactive"},
            throw mockError("{\"error\":\"unauthorized_client\",\"error_description\":\"user.error.inactive\"}");
        } else if (email.contains("blocked")) {
            //{"error":"unauthorized_client","error_description":" user.error.userBlocked"},
            throw mockError("{\"error\":\"unauthorized_client\",\"error_description\": \"user.error.userBlocked\"}");
        } else if (email.contains("unverified")) {
            //{"error": "unauthorized_client","error_description": "user.error.status.unverified"}
            throw mockError("{\"error\": \"unauthorized_client\",\"error_description\": \"user.error.status.unverified\"}");
        }
        //@formatter:on

        final String refreshToken = randomToken();
        // Both tokens are random UUID strings, and expiresIn is a fixed 20.
        final String newAccessToken = randomToken();

        TokenResponse response = new TokenResponse();
        response.refreshToken = refreshToken;
        response.accessToken = newAccessToken;
        response.expiresIn = 20;
        response.tokenType = "bearer";
        response.payuUserEmail = email;
        // The user id is the first eight hex characters of the email's SHA-256 digest, so the same
        // email always gets the same id. An empty email gets an empty id.
        response.payuUserId = Strings.isNullOrEmpty(email)
                ? ""
                : Hashing.sha256().newHasher().putString(email, Charsets.UTF_8).hash()
                .toString()
                .substring(0, 8);

        // Storing overwrites any earlier response, so only the latest login can be refreshed.
        tokenStore.storeCredentials(response);

        return response;
    }

    @Override
    public TokenResponse refreshToken(@Field("grant_type") String grantType,
            @Field("access_token") String accessToken,
            @Field("refresh_token") String refreshToken) {
        final Optional<TokenResponse> storedCredentialsHolder = tokenStore.loadStoredCredentials();

        // Stored credentials count only when they exist and their refresh token equals the given
        // one, ignoring case.
        final Optional<TokenResponse> userCredentialsHolder = storedCredentialsHolder.isPresent()
                && storedCredentialsHolder.get().refreshToken.equalsIgnoreCase(
                refreshToken)
                ? storedCredentialsHolder
                : Optional.<TokenResponse>absent();

        //@formatter:off
        if (!isKnownLabel(accessToken)) {
            throw mockError("{\"error\":\"invalid_client\",\"error_description\":\"not used label\"}");
        } else if (!userCredentialsHolder.isPresent()) {
            //{"error":"invalid_grant","error_description":"label.login.form.error.wrong.loginOrPassword"},
            throw mockError("{\"error\":\"invalid_grant\",\"error_description\":\"label.login.form.error.wrong.loginOrPassword\"}");
        }
        //@formatter:on

        final TokenResponse response = userCredentialsHolder.get();
        // The stored response object is reused: only the access token changes, and the refresh
        // token stays valid for the next refresh.
        response.accessToken = UUID.randomUUID().toString();

        tokenStore.storeCredentials(response);

        return response;
    }

    /**
     * Parses the JSON into an ErrorResponse and wraps it in a bad-request MockHttpException, which
     * the callers then throw.
     */
    private static MockHttpException mockError(String responseJson) {
        final ErrorResponse errorResponse =
                new JsonMapper().fromJson(responseJson, ErrorResponse.class);

        return MockHttpException.newBadRequest(errorResponse);
    }

    private String randomToken() {
        return UUID.randomUUID().toString();
    }

    /**
     * A merchant token is known when MockTokenStore resolves it to any type other than NONE.
     */
    private boolean isKnownLabel(final String accessToken) {
        return !StoredUserType.NONE.equals(tokenStore.resolveUserType(accessToken));
    }
}
