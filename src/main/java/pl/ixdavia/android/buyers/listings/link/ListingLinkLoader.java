/*
 * Resolves listings into indexing links in the background and publishes each link to a shared
 * ReplaySubject. It also starts and ends indexing sessions on the indexing client. load wraps this
 * loader's resolver, URL builder and title provider in a LinkOnSubscribe, runs it on the io
 * scheduler and forwards the result into results. onStart and onStop subscribe to startIndexing
 * and endIndexing with an observer from ObserverFactory.
 */
package pl.ixdavia.android.buyers.listings.link;

import static com.google.common.base.Preconditions.checkNotNull;

import android.support.annotation.NonNull;

import com.dordarex.android.indexing.AppIndexApiClient;
import com.dordarex.android.indexing.ListingResult;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.link.title.ListingTitleProvider;
import pl.ixdavia.android.buyers.listings.observer.ObserverFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public final class ListingLinkLoader {

    /**
     * Package-private so that LinkOnSubscribe can read them directly through its outer reference.
     */
    final LinkResolver resolver;
    final AppLinkBuilder urlBuilder;
    final ListingTitleProvider titleBuilder;

    private final AppIndexApiClient listingSource;
    private final ReplaySubject<ListingResult> results;

    /**
     * Each argument goes through checkNotNull, so a null throws NullPointerException here rather
     * than later on the io thread.
     */
    ListingLinkLoader(@NonNull AppIndexApiClient listingSource, @NonNull AppLinkBuilder urlBuilder,
                      @NonNull LinkResolver resolver, @NonNull ReplaySubject<ListingResult> results,
                      @NonNull ListingTitleProvider titleBuilder) {
        this.listingSource = checkNotNull(listingSource);
        this.urlBuilder = checkNotNull(urlBuilder);
        this.resolver = checkNotNull(resolver);
        this.results = checkNotNull(results);
        this.titleBuilder = checkNotNull(titleBuilder);
    }

    /**
     * Returns at once, and the link is computed asynchronously. A null listing fails inside
     * resolve on the io thread and ends up in the silent error handler.
     */
    public final void load(OffersListingParameters listing) {
        Observable.create(new LinkOnSubscribe(this, listing)).
            subscribeOn(Schedulers.io()).
            subscribe(new Action1<ListingResult>() {
                @Override
                public void call(ListingResult result) {
                    // Only onNext reaches the subject, never onError or onCompleted, so it stays
                    // open for later loads.
                    results.onNext(result);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // A failed resolution must not terminate the shared results subject.
                }
            });
    }

    public final void onStart() {
        listingSource.startIndexing().subscribe(ObserverFactory.create());
    }

    public final void onStop() {
        listingSource.endIndexing().subscribe(ObserverFactory.create());
    }
}
