/*
 * Thrown by PayResultMapper when a PayResult fits none of its cases; the message lists the
 * result's fields by reflection.
 */
package pl.ixdavia.payment;

import pl.ixdavia.api.model.PayResult;

public final class UnsupportedPayResultException extends IllegalArgumentException {
    public UnsupportedPayResultException(PayResult payResult) {
        super("This PayResult is unsupported: " + org.apache.commons.lang3.builder.ReflectionToStringBuilder.toString(payResult));
    }
}
