package pl.ixdavia.api.method;

/**
 * Buys an offer at its buy-now price; the same call as {@link BuyMethod}.
 */
public final class BuyNowMethod extends BuyMethod {
}
