/*
 * Variant of OfferDetailsLoader that sends no referrer and never loads the seller: both a
 * successful response and onDetailsLoaded only show the details. An API error reports the offer id
 * to the listener instead of showing a dialog, while a server error keeps the base class's retry
 * dialog.
 */
package pl.ixdavia.android.buyers.offers.details;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.OfferDetails;

public final class NoReferrerDetailsLoader extends OfferDetailsLoader {

    @Override
    public void onSuccess(final Object result) {
        showDetails((OfferDetails) result);
    }

    public NoReferrerDetailsLoader(final FragmentActivity activity, final Handler handler, final ApiClient apiClient, final String offerId) {
        super(activity, handler, apiClient, offerId, null);
    }

    @Override
    public final void onDetailsLoaded(final OfferDetails details) {
        showDetails(details);
    }

    @Override
    public final void onApiError(final AllegroApiException e) {
        // Reset first so a later load can run again.
        loading = false;
        getListener().onOfferError(getOfferId());
    }

    @Override
    public final void onServerError(final ServerException e) {
        // Keeps the base handling: reset loading, show a retry dialog, then call onLoadFailed.
        super.onServerError(e);
    }
}
