/*
 * Implements ServiceProvider over live Retrofit RestAdapters. Cards use cardAdapter, the bank
 * service uses bankAdapter, and the payment, auth and user services share primaryAdapter. The
 * token service instead wraps a client from ecProvider in a ConfiguredApiFactory.
 */
package com.payu.android.sdk.internal;

import retrofit.RestAdapter;

public final class RestServiceProvider implements ServiceProvider {

    private final RestAdapter bankAdapter;

    private final Factory<ApiClient> ecProvider;

    private final RestAdapter cardAdapter;

    private final RestAdapter primaryAdapter;

    private final RestAdapter userAdapter;

    public RestServiceProvider(RestAdapter primaryAdapter, RestAdapter cardAdapter,
                               RestAdapter bankAdapter, RestAdapter userAdapter,
                               Factory<ApiClient> ecProvider) {
        this.bankAdapter = bankAdapter;
        this.ecProvider = ecProvider;
        this.cardAdapter = cardAdapter;
        this.primaryAdapter = primaryAdapter;
        this.userAdapter = userAdapter;
    }

    @Override
    public final CardApi getCardService() {
        // RestAdapter.create builds a new proxy on every call, and the adapter's endpoint and
        // settings apply to it.
        return cardAdapter.create(CardApi.class);
    }

    @Override
    public final ApiFactory getTokenService() {
        // Calls ecProvider.create() on every invocation instead of caching a client.
        return new ConfiguredApiFactory(ecProvider.create());
    }

    @Override
    public final AuthApi getBankService() {
        return bankAdapter.create(AuthApi.class);
    }

    @Override
    public final PaymentApi getAuthService() {
        return primaryAdapter.create(PaymentApi.class);
    }

    @Override
    public final PaymentService getPaymentService() {
        return primaryAdapter.create(PaymentService.class);
    }

    @Override
    public final UserProvider getUserService() {
        return primaryAdapter.create(UserProvider.class);
    }
}
