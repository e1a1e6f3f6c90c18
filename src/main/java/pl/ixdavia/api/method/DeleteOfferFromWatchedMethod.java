package pl.ixdavia.api.method;

/**
 * Removes offers from the watched list; the same call as {@link DeleteWatchedOffersMethod}.
 */
public final class DeleteOfferFromWatchedMethod extends DeleteWatchedOffersMethod {
}
