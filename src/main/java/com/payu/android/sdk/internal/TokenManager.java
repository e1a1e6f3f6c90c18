/*
 * Supplies the credentials for a request from those stored by user type in EncryptionKeySource.
 * With a stored PayU token, that token is refreshed near expiry, and a merchant token is always
 * ensured. Without one, the stored merchant token is used, or a new one is fetched through
 * TokenProviderFactory and saved. Refreshing a PayU token needs a merchant access token, which is
 * handed over through the public TokenRefresher fields before refresh is called.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.MerchantOAuthAccessToken;
import com.payu.android.sdk.payment.service.exception.ExternalRequestError;

public final class TokenManager {

    private Context context;

    private EncryptionKeySource tokenRepository;
    private TokenMapper merchantService;
    public TokenRefresher tokenHolder;
    private TokenProviderFactory tokenClient;

    public TokenManager(Context context, EncryptionKeySource tokenRepository, TokenMapper merchantService,
                        TokenRefresher tokenHolder, TokenProviderFactory tokenClient) {
        this.context = context;
        this.tokenRepository = tokenRepository;
        this.merchantService = merchantService;
        this.tokenHolder = tokenHolder;
        this.tokenClient = tokenClient;
    }



    /**
     * Returns present credentials or throws SdkException. Absent comes back only on the PayU path,
     * when both refresh attempts yield absent.
     */
    public Optional<UserCredentials> getToken() throws SdkException {
        Optional<UserCredentials> merchantToken = tokenRepository.getCredentials(UserType.MERCHANT_USER);
        Optional<UserCredentials> payuToken = tokenRepository.getCredentials(UserType.PAYU_USER);
        Optional<UserCredentials> token;
        if (payuToken.isPresent()) {
            token = refreshPayuToken(merchantToken, payuToken);
            // Runs even when the PayU token is still valid, so every call with a PayU token also
            // fetches and stores a missing merchant token, or throws.
            Optional<UserCredentials> merchantTokenEnsured = ensureMerchantToken(merchantToken);
            if (!token.isPresent()) {
                // payuToken is still the stored, expired one, so this refreshes a second time
                // using the ensured merchant token.
                token = refreshPayuToken(merchantTokenEnsured, payuToken);
            }
        } else {
            token = ensureMerchantToken(merchantToken);
        }
        return token;
    }

    private Optional<UserCredentials> ensureMerchantToken(Optional<UserCredentials> merchantToken) throws SdkException {
        Optional<UserCredentials> token = merchantToken;
        if (!token.isPresent()) {
            token = requestMerchantToken();
            if (!token.isPresent()) {
                // Reached when there is no stored merchant token and the provider returned none.
                throw new SdkException("Failed to obtain token from merchant");
            }
        }
        return token;
    }

    private Optional<UserCredentials> refreshPayuToken(Optional<UserCredentials> merchantToken, Optional<UserCredentials> payuToken) throws SdkException {
        UserCredentials userCredentials = payuToken.get();
        // The token is valid while createdAt + timeToLive - 180 is later than now in seconds. For
        // example, createdAt 1000 with timeToLive 600 stays valid until now reaches 1420.
        boolean isTokenValid = userCredentials.createdAt + userCredentials.timeToLive - 180 > System.currentTimeMillis() / 1000;
        if(!isTokenValid) {
            UserCredentials oldToken = payuToken.get();
            // May fetch and store a new merchant token first; only its access token string is
            // used.
            MerchantOAuthAccessToken merchantAccessToken = new MerchantOAuthAccessToken(
                    ensureMerchantToken(merchantToken).get().accessToken
            );
            // Both fields are set before refresh is called, passing the old refresh token and the
            // merchant access token through the shared TokenRefresher.
            tokenHolder.refreshToken = oldToken.refreshToken;
            tokenHolder.merchantToken = merchantAccessToken.getAccessToken();
            payuToken = tokenHolder.refresh();
            // An absent refresh result is not saved, so the old stored credentials stay in place.
            storeToken(payuToken, UserType.PAYU_USER);
        }
        return payuToken;
    }

    private Optional<UserCredentials> requestMerchantToken() throws SdkException {
        try {
            // A null from provideAccessToken becomes absent, which ensureMerchantToken then turns
            // into SdkException.
            Optional<MerchantOAuthAccessToken> oauthAccessToken = Optional.fromNullable(tokenClient.create(context).provideAccessToken());
            Optional<UserCredentials> token = MoreObjects.firstNonNull(oauthAccessToken, Optional.<MerchantOAuthAccessToken>absent()).transform(new Function<MerchantOAuthAccessToken, UserCredentials>() {
                @Override
                public UserCredentials apply(MerchantOAuthAccessToken merchantOAuthToken) {
                    return UserCredentials.fromMerchantToken(merchantOAuthToken);
                }
            });
            // Saved under MERCHANT_USER only when present.
            storeToken(token, UserType.MERCHANT_USER);
            return token;
        } catch (ExternalRequestError e) {
            // The provider's ExternalRequestError is kept as the cause.
            throw new SdkException("Merchant service throwed exception", e);
        }
    }

    private void storeToken(Optional<UserCredentials> token, UserType tokenType) {
        if (token.isPresent()) {
            tokenRepository.saveCredentials(tokenType, token.get());
        }
    }



}
