/*
 * Four possible results of adding an offer to the watched list.
 */
package pl.ixdavia.api.model;

public enum AddWatchOfferStatus {
    ALREADY_WATCHED, OFFER_FINISHED, OK, WRONG_ID;
}
