/*
 * Two coupon types: PERCENT and UNKNOWN.
 */
package pl.ixdavia.api.model;

public enum CouponType {
    PERCENT, UNKNOWN;
}
