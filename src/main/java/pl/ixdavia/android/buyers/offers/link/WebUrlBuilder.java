/*
 * Builds an item's public web URL from the domain, a slug of its title, and the item id.
 */
package pl.ixdavia.android.buyers.offers.link;

import com.dordarex.android.slug.SlugifierProvider;

final class WebUrlBuilder {

    private final SlugifierProvider slugger;
    private final String            domain;

    WebUrlBuilder(SlugifierProvider slugger, String domain) {
        this.slugger = slugger;
        this.domain = domain;
    }

    final String buildWebUrl(String itemId, String title) {
        return String.format("http://%s/%s-i%s.html",
                             domain,
                             slugger.getSlugifier().slugify(title),
                             itemId);
    }

}
