/*
 * Unchecked exception whose message is the service class's canonical name and the reason joined by
 * a space, for example pkg.MyService Cannot be abstract.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Joiner;
import com.payu.android.sdk.payment.service.ExternalService;

/**
 * Thrown, when an instance of {@link ExternalService} cannot be created
 */
public final class ExternalServiceException extends RuntimeException {
    ExternalServiceException(Class<? extends ExternalService> serviceClass, String reason, Throwable throwable) {
        // skipNulls drops a null reason, or the null canonical name of an anonymous class, instead
        // of printing the word null.
        super(Joiner.on(' ').skipNulls().join(serviceClass.getCanonicalName(), reason), throwable);
    }

    public ExternalServiceException(Class<? extends ExternalService> serviceClass, String reason) {
        this(serviceClass, reason, null);
    }
}
