/*
 * The five states a payment can be reported in, with no extra data.
 */
package pl.ixdavia.api.model;

public enum PaymentStatus {
    CANCELED, FINISHED, REJECTED, STARTED, WITHDRAWN;
}
