/*
 * Wires a ListingLinkLoader from a Context, creating every part fresh on each call. The same
 * ReplaySubject goes both to ListingDataFactory and to the loader, which pushes each resolved link
 * into it. A ReplaySubject hands all earlier items to a subscriber that arrives late, so results
 * pushed before anyone listens are kept. Only the application context is passed on, so no activity
 * context is held by these long-lived parts.
 */
package pl.ixdavia.android.buyers.listings.link;

import android.content.Context;

import com.dordarex.android.indexing.ListingResult;
import com.dordarex.android.indexing.appindex.ListingDataFactory;
import com.dordarex.android.indexing.appindex.ListingDataHolder;
import com.dordarex.android.slug.SlugifierProvider;

import pl.ixdavia.android.buyers.listings.item.ListingDefaults;
import pl.ixdavia.android.buyers.listings.link.title.ListingTitleProvider;

import rx.subjects.ReplaySubject;

public final class ListingLinkFactory {

    public static ListingLinkLoader create(Context context) {
        // The application context's getApplicationContext returns that same context, so the
        // repeated call below changes nothing.
        Context appContext = context.getApplicationContext();
        ReplaySubject<ListingResult> results = ReplaySubject.create();
        ListingDataHolder loader = ListingDataFactory.create(appContext.getApplicationContext(), results);
        AppLinkBuilder urlBuilder = new AppLinkBuilder(appContext.getApplicationInfo().packageName);
        ListingDefaults settings = new ListingDefaults();
        SlugifierProvider searchSettings = new SlugifierProvider();
        LinkResolver resolver = new LinkResolver(settings, searchSettings);
        ListingTitleProvider titleBuilder = new ListingTitleProvider(appContext);
        return new ListingLinkLoader(loader, urlBuilder, resolver, results, titleBuilder);
    }
}
