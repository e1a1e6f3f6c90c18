/*
 * Wires dependencies into a CreateCardRequest. The constructor stores the shared collaborators,
 * and inject copies them into the request's package-private fields, which execute depends on.
 * Inject must run on each request before it executes, and again after the request is rebuilt from
 * a Parcel, because parcelling keeps only the model.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import com.payu.android.sdk.internal.CardApi;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.JsonMapper;
import com.payu.android.sdk.internal.LocalCardsStore;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.SelectedMethodStore;
import com.payu.android.sdk.internal.SessionConfig;
import com.payu.android.sdk.internal.StringDigest;
import com.payu.android.sdk.internal.UserProvider;
import com.payu.android.sdk.internal.rest.request.Request;

public final class CreateCardRequestMembersInjector implements RequestInjector<CreateCardRequest> {

    private CardApi cardApi;

    private PaymentApi paymentApi;

    private EventPublisher errorBus;

    private EventBus eventBus;

    private UserProvider userProvider;

    private LocalCardsStore cardStorage;

    private SelectedMethodStore cardCache;

    private StringDigest cardMapper;

    /**
     * This SessionConfig is created by the injector itself rather than passed in.
     */
    private SessionConfig sessionConfig = new SessionConfig();

    private SessionConfig fallbackConfig;

    private JsonMapper serializer;

    /**
     * The parameter order differs from the field order. Callers must follow this signature, for
     * example userProvider third and errorBus last.
     */
    public CreateCardRequestMembersInjector(CardApi cardApi, PaymentApi paymentApi, UserProvider userProvider,
                                            EventBus eventBus, LocalCardsStore cardStorage,
                                            SelectedMethodStore cardCache, StringDigest cardMapper,
                                            JsonMapper serializer,
                                            SessionConfig fallbackConfig, EventPublisher errorBus) {

        this.cardApi = cardApi;
        this.paymentApi = paymentApi;
        this.userProvider = userProvider;
        this.cardCache = cardCache;
        this.cardMapper = cardMapper;
        this.eventBus = eventBus;
        this.serializer = serializer;
        this.cardStorage = cardStorage;
        this.fallbackConfig = fallbackConfig;
        this.errorBus = errorBus;
    }

    @Override
    public final void inject(Request request) {
        // The cast means that passing any other Request type throws ClassCastException.
        CreateCardRequest actualRequest = (CreateCardRequest) request;

        actualRequest.cardApi = cardApi;
        actualRequest.paymentApi = paymentApi;
        actualRequest.userProvider = userProvider;
        // This value is replaced further down. After inject returns, the request's sessionConfig
        // is fallbackConfig.
        actualRequest.sessionConfig = sessionConfig;
        actualRequest.serializer = serializer;
        actualRequest.eventBus = eventBus;
        actualRequest.errorBus = errorBus;
        actualRequest.cardStorage = cardStorage;
        actualRequest.cardCache = cardCache;
        actualRequest.cardMapper = cardMapper;
        actualRequest.sessionConfig = fallbackConfig;
    }
}
