/*
 * Handles the response to the watched-offers request. On success it collects each returned offer's
 * id into a new set, so duplicates collapse, and passes the set to the loader's store. On API or
 * server errors it logs the exception to Crashlytics and asks the loader to report the failure to
 * the store.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.crashlytics.android.core.CrashlyticsCore;

import pl.ixdavia.api.ApiCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroWatchedResults;

final class WatchedLoadCallback implements ApiCallback {
    final WatchedOffersLoader loader;

    WatchedLoadCallback(WatchedOffersLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object apiResult) {
        MyAllegroWatchedResults results = (MyAllegroWatchedResults)apiResult;
        List offers = results.getOffers();
        HashSet offerIds = new HashSet();
        Iterator iterator = offers.iterator();

        while(iterator.hasNext()) {
            MyAllegroOffer offer = (MyAllegroOffer)iterator.next();
            offerIds.add(offer.getId());
        }

        // The loader's store must be set before a response arrives.
        loader.store.onOffersLoaded(offerIds);
    }

    @Override
    public final void onApiError(AllegroApiException error) {
        CrashlyticsCore.getInstance().logException(error);
        loader.notifyFailure();
    }

    @Override
    public final void onServerError(ServerException error) {
        CrashlyticsCore.getInstance().logException(error);
        this.loader.notifyFailure();
    }
}
