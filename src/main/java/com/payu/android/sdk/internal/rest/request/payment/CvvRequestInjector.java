package com.payu.android.sdk.internal.rest.request.payment;

import com.payu.android.sdk.internal.ApiFactory;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.JsonConverter;
import com.payu.android.sdk.internal.MembersInjector;
import com.payu.android.sdk.internal.rest.request.Request;

/**
 * Sets the four CvvRequest services. A request of another type fails the cast.
 */
public final class CvvRequestInjector implements MembersInjector<CvvRequest> {
    private ApiFactory apiFactory;
    private JsonConverter signer;
    private EventPublisher eventBus;
    private EventBus failureBus;

    public CvvRequestInjector(ApiFactory apiFactory, EventPublisher eventBus,
                              EventBus failureBus) {
        this.apiFactory = apiFactory;
        this.failureBus = failureBus;
        // One JsonConverter is made per injector and shared by every request it injects. It is not
        // a constructor argument.
        this.signer = new JsonConverter();
        this.eventBus = eventBus;
    }

    @Override
    public final void inject(Request request) {
        CvvRequest typedRequest = (CvvRequest) request;
        typedRequest.signer = signer;
        typedRequest.eventBus = eventBus;
        typedRequest.apiFactory = apiFactory;
        typedRequest.failureBus = failureBus;
    }
}
