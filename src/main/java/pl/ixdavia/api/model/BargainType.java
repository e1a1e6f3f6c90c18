/*
 * Kinds of bargain; OFFER is the only constant.
 */
package pl.ixdavia.api.model;

public enum BargainType {
    OFFER;
}
