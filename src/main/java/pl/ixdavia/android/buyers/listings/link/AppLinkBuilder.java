package pl.ixdavia.android.buyers.listings.link;

/**
 * Turns a web listing URL into an Android app-indexing URI for this package.
 */
final class AppLinkBuilder {

    private final String packageName;

    AppLinkBuilder(String packageName) {
        this.packageName = packageName;
    }

    final String buildUrl(String url) {
        return String.format("android-app://%s/http/%s", packageName, url.replaceFirst("http://", ""));
    }
}
