/*
 * Produces one indexing link per subscription. It resolves the listing's web URL, then emits a
 * LinkBuilder result carrying the listing title, the android-app URI and the web URL, and then
 * completes. Any exception from resolving, titling or building goes to onError instead. The code
 * runs on whatever scheduler the subscriber chose, and ListingLinkLoader picks the io scheduler.
 */
package pl.ixdavia.android.buyers.listings.link;

import com.dordarex.android.indexing.LinkBuilder;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;

import rx.Observable;
import rx.Subscriber;

final class LinkOnSubscribe implements Observable.OnSubscribe {

    final ListingLinkLoader outer;
    final OffersListingParameters listing;

    LinkOnSubscribe(ListingLinkLoader outer, OffersListingParameters listing) {
        this.outer = outer;
        this.listing = listing;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        try {
            String url = outer.resolver.resolve(listing);
            // Skips emitting when the subscriber has already unsubscribed, so no events reach a
            // subscriber that has gone.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(new LinkBuilder().
                        title(outer.titleBuilder.buildTitle(listing)).
                        appUri(outer.urlBuilder.buildUrl(url)).
                        webUri(url).
                        build());
                subscriber.onCompleted();
            }
        } catch (Throwable e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }
}
