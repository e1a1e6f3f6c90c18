package pl.ixdavia.api.method;

/**
 * Searches offers (listing v2); the same call as {@link OffersMethod}.
 */
public final class OffersV2Method extends OffersMethod {
}
