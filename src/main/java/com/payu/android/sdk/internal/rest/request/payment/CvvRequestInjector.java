/*
 * Copies one API factory, one JSON mapper and two event buses into each CvvRequest, filling the
 * fields its execute reads. None of them is parceled, so this must run after unparceling and
 * before execute.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import com.payu.android.sdk.internal.ApiFactory;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.JsonMapper;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.rest.request.Request;

public final class CvvRequestInjector implements RequestInjector<CvvRequest> {
    private ApiFactory apiFactory;
    private JsonMapper signer;
    private EventPublisher eventBus;
    private EventBus failureBus;

    /**
     * The event publisher comes before the failure bus in the argument list.
     */
    public CvvRequestInjector(ApiFactory apiFactory, EventPublisher eventBus,
                              EventBus failureBus) {
        this.apiFactory = apiFactory;
        this.failureBus = failureBus;
        // One JsonMapper is made per injector and shared by every request it injects. It is not
        // a constructor argument.
        this.signer = new JsonMapper();
        this.eventBus = eventBus;
    }

    @Override
    public final void inject(Request request) {
        // Throws ClassCastException when given any Request other than a CvvRequest.
        CvvRequest typedRequest = (CvvRequest) request;
        typedRequest.signer = signer;
        typedRequest.eventBus = eventBus;
        typedRequest.apiFactory = apiFactory;
        typedRequest.failureBus = failureBus;
    }
}
