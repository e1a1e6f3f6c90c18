/*
 * Exchanges a stored refresh token for new user credentials through AuthApi and saves them as
 * PAYU_USER credentials on success. Callers must set the public refreshToken and merchantToken
 * fields before calling refresh, or it throws NullPointerException.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import retrofit.RetrofitError;

public final class TokenRefresher {

    private AuthApi authApi;

    public String refreshToken;

    public String merchantToken;

    private EncryptionKeySource keySource;

    private TokenMapper tokenMapper;

    private ErrorMapper errorMapper;

    public TokenRefresher(AuthApi authApi,
            EncryptionKeySource keySource,
            TokenMapper tokenMapper,
            ErrorMapper errorMapper) {
        this.authApi = authApi;
        this.keySource = keySource;
        this.tokenMapper = tokenMapper;
        this.errorMapper = errorMapper;
    }

    public Optional<UserCredentials> refresh() throws SdkException {
        Preconditions.checkNotNull(refreshToken, "Refresh cannot be null");
        Preconditions.checkNotNull(merchantToken, "Merchant token has to be set");

        Optional<UserCredentials> refreshedCredentialsOption;

        try {
            TokenResponse oAuthResponse = authApi.refreshToken(
                    "trusted_merchant_refresh_token",
                    merchantToken,
                    refreshToken);
            // Credentials are saved before being returned, so the key source holds the new tokens
            // even if the caller ignores the result.
            UserCredentials refreshedTokens = tokenMapper.map(oAuthResponse);
            keySource.saveCredentials(UserType.PAYU_USER, refreshedTokens);

            refreshedCredentialsOption = Optional.of(refreshedTokens);
        } catch (RetrofitError exception) {
            // An INVALID_GRANT error code means the refresh token is no longer accepted, so the
            // stored user credentials are removed and SdkException is thrown. Any other Retrofit
            // error, such as a network failure, returns absent and keeps the stored credentials.
            ErrorCode error = ErrorMapper.toErrorCode(exception);
            if (ErrorCode.INVALID_GRANT.equals(error)) {
                keySource.removeCredentials(UserType.PAYU_USER);
                throw new SdkException("Refresh token is invalid");
            } else {
                refreshedCredentialsOption = Optional.absent();
            }
        }

        return refreshedCredentialsOption;
    }
}
