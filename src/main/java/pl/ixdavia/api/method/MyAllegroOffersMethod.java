package pl.ixdavia.api.method;

/**
 * Lists the signed-in user's watched offers; the same call as {@link MyAllegroWatchedOffersMethod}.
 */
public final class MyAllegroOffersMethod extends MyAllegroWatchedOffersMethod {
}
