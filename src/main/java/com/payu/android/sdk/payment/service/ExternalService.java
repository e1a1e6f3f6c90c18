package com.payu.android.sdk.payment.service;

import android.content.Context;

/**
 * Base of the services that the merchant's application supplies to the SDK; keeps the context
 * that ExternalServiceFactory constructs them with.
 */
public abstract class ExternalService {

    protected final Context context;

    public ExternalService(Context context) {
        this.context = context;
    }
}
