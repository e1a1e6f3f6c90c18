/*
 * Supplies random merchant access tokens for mocked setups and records each one in MockTokenStore,
 * which is backed by a private SharedPreferences file named mock_preferences.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.payu.android.sdk.payment.model.MerchantOAuthAccessToken;
import com.payu.android.sdk.payment.service.TokenProviderService;

import java.util.UUID;

/**
 * {@link com.payu.android.sdk.payment.model.MerchantOAuthAccessToken} provider for testing. It uses
 * {@link java.util.UUID} to generate the token.
 */
public final class MockTokenProviderService extends TokenProviderService {

    private final MockTokenStore tokenStore;

    public MockTokenProviderService(final Context context) {
        super(context);

        final JsonMapper jsonMapper = new JsonMapper();
        final PlaceholderStub stub = new PlaceholderStub();
        final SharedPreferences preferences =
                context.getSharedPreferences("mock_preferences", Context.MODE_PRIVATE);

        tokenStore = new MockTokenStore(preferences, jsonMapper);
    }

    @Override
    public MerchantOAuthAccessToken provideAccessToken() {
        final MockTokenStore mockTokenStore = this.tokenStore;

        final String token = UUID.randomUUID().toString();
        // Saving under key_oauth_access_token is what lets MockTokenStore.resolveUserType
        // recognise this token as a merchant user. Each call overwrites the previous token, so
        // only the latest one is recognised that way.
        mockTokenStore.saveValue(token, "key_oauth_access_token");

        return new MerchantOAuthAccessToken(token);
    }
}
