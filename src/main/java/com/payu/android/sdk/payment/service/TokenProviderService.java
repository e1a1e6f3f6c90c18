/*
 * Declares the contract for an external service, built on a Context, that returns a merchant OAuth
 * access token or fails with ExternalRequestError.
 */
package com.payu.android.sdk.payment.service;

import android.content.Context;

import com.payu.android.sdk.payment.model.MerchantOAuthAccessToken;
import com.payu.android.sdk.payment.service.exception.ExternalRequestError;

/**
 * Service that provides merchant OAuth access tokens.
 */
public abstract class TokenProviderService extends ExternalService {

    public TokenProviderService(Context context) {
        super(context);
    }

    public abstract MerchantOAuthAccessToken provideAccessToken() throws ExternalRequestError;

}
