/*
 * Wires up an OfferLinkLoader. A single ReplaySubject is handed to both the listing data client
 * and the loader, so results the loader emits reach the client through it. The configured domain
 * feeds both URL builders, the app's package name goes into the app link, and the client is built
 * on the application context rather than the given one.
 */
package pl.ixdavia.android.buyers.offers.link;

import android.content.Context;

import com.dordarex.android.indexing.ListingResult;
import com.dordarex.android.indexing.appindex.ListingDataHolder;
import com.dordarex.android.indexing.appindex.ListingDataFactory;
import com.dordarex.android.slug.SlugifierProvider;

import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import rx.subjects.ReplaySubject;

public final class OfferLinkFactory {

    public static OfferLinkLoader create(Context context) {
        final ReplaySubject<ListingResult> resultSubject = ReplaySubject.create();
        final String domain = OfferConfigs.getResourcesConfig().getDomain();
        final ListingDataHolder client = ListingDataFactory.create(context.getApplicationContext(), resultSubject);

        final String packageName = context.getApplicationInfo().packageName;
        final ItemUrlBuilder itemUrlBuilder = new ItemUrlBuilder(packageName, domain);

        final SlugifierProvider provider = new SlugifierProvider();
        final WebUrlBuilder webUrlBuilder = new WebUrlBuilder(provider, domain);

        return new OfferLinkLoader(client, itemUrlBuilder, webUrlBuilder, resultSubject);
    }

}
