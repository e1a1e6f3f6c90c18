/*
 * Implements ServiceProvider over Retrofit MockRestAdapters. Each getter wraps a supplied
 * implementation in a mock proxy, so its calls get the adapter's simulated delay and errors. The
 * bank service goes through the secondary adapter, and every other service uses the primary one.
 * The token service proxy is also wrapped in a FixedCvvApiFactory.
 */
package com.payu.android.sdk.internal;

import retrofit.MockRestAdapter;

public final class MockServiceProvider implements ServiceProvider {

    private final MockRestAdapter primaryAdapter;

    private final MockRestAdapter secondaryAdapter;

    private final MockRestAdapter tertiaryAdapter;

    private PaymentApi authService;

    private CardApi cardService;

    private AuthApi bankService;

    private PaymentService paymentService;

    private CvvApi tokenService;

    private UserProvider userService;

    public MockServiceProvider(MockRestAdapter primaryAdapter, MockRestAdapter secondaryAdapter,
                               MockRestAdapter tertiaryAdapter, PaymentApi authService,
                               CardApi cardService, AuthApi bankService,
                               PaymentService paymentService, CvvApi tokenService,
                               UserProvider userService) {
        this.primaryAdapter = primaryAdapter;
        this.secondaryAdapter = secondaryAdapter;
        this.tertiaryAdapter = tertiaryAdapter;
        this.authService = authService;
        this.cardService = cardService;
        this.bankService = bankService;
        this.paymentService = paymentService;
        this.tokenService = tokenService;
        this.userService = userService;
    }

    @Override
    public final CardApi getCardService() {
        // Each call builds a new proxy around the same implementation.
        return primaryAdapter.create(CardApi.class, cardService);
    }

    @Override
    public final ApiFactory getTokenService() {
        // The caller receives the FixedCvvApiFactory that wraps the CvvApi proxy, not the raw API.
        return new FixedCvvApiFactory(primaryAdapter.create(CvvApi.class, tokenService));
    }

    @Override
    public final AuthApi getBankService() {
        // Only this getter uses secondaryAdapter, so that adapter's delay and error settings apply
        // to AuthApi calls alone.
        return secondaryAdapter.create(AuthApi.class, bankService);
    }

    @Override
    public final PaymentApi getAuthService() {
        return primaryAdapter.create(PaymentApi.class, authService);
    }

    @Override
    public final PaymentService getPaymentService() {
        return primaryAdapter.create(PaymentService.class, paymentService);
    }

    @Override
    public final UserProvider getUserService() {
        return primaryAdapter.create(UserProvider.class, userService);
    }
}
