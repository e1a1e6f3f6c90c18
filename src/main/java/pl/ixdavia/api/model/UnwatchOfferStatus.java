/*
 * The three outcomes reported when an offer is removed from the watched list.
 */
package pl.ixdavia.api.model;

public enum UnwatchOfferStatus {
    NOT_IN_WATCHED, REMOVED_FROM_ACTIVE, REMOVED_FROM_FINISHED;
}
