/*
 * Holds the indexing client and the two URL builders that FetchOnSubscribe reads through its
 * owner. fetchOffer builds a listing result on the io scheduler and feeds it into the shared
 * ReplaySubject. onStart and onStop start and end indexing on the client, each subscribed with an
 * observer from ObserverFactory.
 */
package pl.ixdavia.android.buyers.offers.link;

import com.dordarex.android.indexing.AppIndexApiClient;
import com.dordarex.android.indexing.ListingResult;

import pl.ixdavia.android.buyers.listings.observer.ObserverFactory;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public final class OfferLinkLoader {

    private final AppIndexApiClient client;
    final ItemUrlBuilder itemUrlBuilder;
    final WebUrlBuilder  webUrlBuilder;
    private final ReplaySubject<ListingResult> resultSubject;

    OfferLinkLoader(AppIndexApiClient client,
                    ItemUrlBuilder itemUrlBuilder,
                    WebUrlBuilder webUrlBuilder,
                    ReplaySubject<ListingResult> resultSubject) {
        this.client = client;
        this.itemUrlBuilder = itemUrlBuilder;
        this.webUrlBuilder = webUrlBuilder;
        this.resultSubject = resultSubject;
    }

    public final void fetchOffer(final String itemId, final String title) {
        // Subscribing the subject forwards onNext, onCompleted and onError into it, and a
        // ReplaySubject replays them to later subscribers; no subscription handle is kept.
        Observable.create(new FetchOnSubscribe(this, title, itemId))
                  .subscribeOn(Schedulers.io())
                  .subscribe(resultSubject);
    }

    public final void onStart() {
        client.startIndexing().subscribe(ObserverFactory.create());
    }

    public final void onStop() {
        client.endIndexing().subscribe(ObserverFactory.create());
    }

}
