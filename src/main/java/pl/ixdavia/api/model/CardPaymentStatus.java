/*
 * Five card payment statuses, one of them UNKNOWN.
 */
package pl.ixdavia.api.model;

public enum CardPaymentStatus {
    CVV_WARNING, ERROR, SUCCESS, UNKNOWN, WARNING_3DS;
}
