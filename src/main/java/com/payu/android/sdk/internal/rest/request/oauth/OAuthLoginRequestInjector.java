/*
 * Holds one set of services and event buses and copies them into any OAuthLoginRequest it is
 * given, filling the package-private fields that execute depends on. A request needs this step
 * after it is built or unparceled and before execute, because none of those fields travel through
 * the parcel.
 */
package com.payu.android.sdk.internal.rest.request.oauth;

import com.payu.android.sdk.internal.AuthApi;
import com.payu.android.sdk.internal.EncryptionKeySource;
import com.payu.android.sdk.internal.ErrorMapper;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.TokenManager;
import com.payu.android.sdk.internal.TokenMapper;
import com.payu.android.sdk.internal.rest.request.Request;

public final class OAuthLoginRequestInjector implements RequestInjector<OAuthLoginRequest> {
    private AuthApi authService;
    private ErrorMapper errorConverter;
    private EncryptionKeySource primaryUserStore;
    private EncryptionKeySource secondaryUserStore;
    private TokenMapper tokenConverter;
    private TokenManager tokenProvider;
    private EventBus failureBus;
    private EventPublisher eventBus;

    /**
     * Arguments are stored as given; of the two EncryptionKeySource parameters, the first becomes
     * primaryUserStore.
     */
    public OAuthLoginRequestInjector(AuthApi authService, ErrorMapper errorConverter,
                                     EncryptionKeySource primaryUserStore, EncryptionKeySource secondaryUserStore,
                                     TokenMapper tokenConverter, TokenManager tokenProvider,
                                     EventBus failureBus, EventPublisher eventBus) {
        this.authService = authService;
        this.errorConverter = errorConverter;
        this.primaryUserStore = primaryUserStore;
        this.secondaryUserStore = secondaryUserStore;
        this.tokenConverter = tokenConverter;
        this.tokenProvider = tokenProvider;
        this.failureBus = failureBus;
        this.eventBus = eventBus;
    }

    @Override
    public final void inject(Request request) {
        // The cast throws ClassCastException for any other Request type, even though the parameter
        // accepts all of them.
        OAuthLoginRequest typedRequest = (OAuthLoginRequest) request;
        // Every request injected by this instance gets the same object references, so any state in
        // these services is shared across requests.
        typedRequest.authService = authService;
        typedRequest.errorConverter = errorConverter;
        typedRequest.primaryUserStore = primaryUserStore;
        typedRequest.secondaryUserStore = secondaryUserStore;
        typedRequest.tokenConverter = tokenConverter;
        typedRequest.tokenProvider = tokenProvider;
        typedRequest.failureBus = failureBus;
        typedRequest.eventBus = eventBus;
    }
}
