/*
 * Discount description kinds; TEXT is the only constant.
 */
package pl.ixdavia.api.model;

public enum DiscountDescriptionType {
    TEXT;
}
