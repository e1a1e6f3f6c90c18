/*
 * Builds an item's app-scheme deep link from the package name and domain.
 */
package pl.ixdavia.android.buyers.offers.link;

final class ItemUrlBuilder {

    private final String packageName;
    private final String domain;

    ItemUrlBuilder(String packageName, String domain) {
        this.packageName = packageName;
        this.domain = domain;
    }

    final String buildItemUrl(String itemId) {
        return String.format("android-app://%s/http/%s/ShowItem2.php?item=%s", packageName, domain, itemId);
    }

}
