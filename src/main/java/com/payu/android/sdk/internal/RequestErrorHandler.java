/*
 * Stamps a common ErrorType on the ErrorEvent carried by an ErrorEventException and publishes that
 * event through the EventPublisher. The registry, mapper and key source passed in are kept in
 * public fields.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;
import com.payu.android.sdk.payment.event.ErrorType;

public final class RequestErrorHandler {
    private final EventPublisher eventBus;
    public final RequestRegistry requestRegistry;
    public final ErrorTypeMapper sessionManager;
    public final EncryptionKeySource configuration;

    public RequestErrorHandler(
            EventPublisher eventBus,
            RequestRegistry requestRegistry,
            ErrorTypeMapper sessionManager,
            EncryptionKeySource configuration
    ) {
        this.eventBus = eventBus;
        this.requestRegistry = requestRegistry;
        this.sessionManager = sessionManager;
        this.configuration = configuration;
    }

    /**
     * Sets the error type on the request error's event and publishes the event
     *
     * @param e   request error
     * @param errorType common error type
     */
    public final void handle(
            ErrorEventException e,
            ErrorType errorType
    ) {
        ErrorEvent<?> errorEvent = e.errorEvent;
        if (errorEvent != null) {
            // The type is set before publishing, so subscribers receive the event with its type
            // already filled in.
            errorEvent.setErrorType(errorType);
            eventBus.publish(errorEvent);
        }
    }
}
