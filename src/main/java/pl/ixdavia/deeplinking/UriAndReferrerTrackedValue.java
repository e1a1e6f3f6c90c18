package pl.ixdavia.deeplinking;

/**
 * The tracked value of an opened deep link: the link and the referrer that sent it.
 */
final class UriAndReferrerTrackedValue {

    private final String uri;

    private final String referrer;

    UriAndReferrerTrackedValue(final String uri, final String referrer) {
        this.uri = uri;
        this.referrer = referrer;
    }
}
