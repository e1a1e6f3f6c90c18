/*
 * Rx OnSubscribe that, on subscription, builds one ListingResult for itemId from the title and the
 * owner's app and web URL builders, then emits it and completes. Any Throwable raised while
 * building is passed on as onError. Both paths first check isUnsubscribed, so a subscriber that
 * has already left receives nothing.
 */
package pl.ixdavia.android.buyers.offers.link;

import com.dordarex.android.indexing.LinkBuilder;
import com.dordarex.android.indexing.ListingResult;

import rx.Observable;
import rx.Subscriber;

final class FetchOnSubscribe implements Observable.OnSubscribe<ListingResult> {

    final OfferLinkLoader owner;
    final String title;
    final String itemId;

    FetchOnSubscribe(OfferLinkLoader owner, String title, String itemId) {
        this.owner = owner;
        this.title = title;
        this.itemId = itemId;
    }

    @Override
    public final void call(Subscriber<? super ListingResult> subscriber) {
        try {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(new LinkBuilder()
                                                   .title(title)
                                                   .appUri(owner.itemUrlBuilder.buildItemUrl(itemId))
                                                   .webUri(owner.webUrlBuilder.buildWebUrl(itemId, title))
                                                   .build());
                subscriber.onCompleted();
            }
        } catch (Throwable error) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(error);
            }
        }
    }

}
