/*
 * Enum with two constants, IN_ADVANCE and ON_DELIVERY, and no other members.
 */
package pl.ixdavia.comm.webapi;

public enum PaymentTiming {
    IN_ADVANCE, ON_DELIVERY;
}
