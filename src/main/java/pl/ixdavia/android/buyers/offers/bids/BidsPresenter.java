/*
 * Fetches the bids of one offer and forwards the outcome to a BidsListener. loadBids sends an
 * OfferBidsMethod through the ApiClient with this presenter as its callback. onSuccess unwraps the
 * OfferBidsResults into its bid list, onServerError passes the exception on, and onApiError
 * reduces it to onGenericError. Each callback drops the result when no listener is set, so
 * setListener has to come before loadBids.
 */
package pl.ixdavia.android.buyers.offers.bids;

import android.content.Context;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.OffersBidsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.OfferBidsMethod;
import pl.ixdavia.api.model.OfferBidsResults;

public final class BidsPresenter implements SuccessCallback {
    private BidsListener listener;

    private ApiClient apiClient;

    @Override
    public void onSuccess(final Object result) {
        // The cast relies on this presenter being registered as a callback only in loadBids, whose
        // method yields OfferBidsResults.
        final OfferBidsResults results = (OfferBidsResults) result;
        if (listener != null) {
            listener.onBidsLoaded(results.getBids());
        }
    }

    public BidsPresenter(final Context context) {
        this(new ApiClientFactory().createApiClient(context));
    }

    private BidsPresenter(final ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void loadBids(final String offerId) {
        final OfferBidsMethod offerBidsMethod = new OfferBidsMethod();
        offerBidsMethod.setInput(new OffersBidsInput(offerId));
        offerBidsMethod.setCallback(this);
        apiClient.execute(offerBidsMethod);
    }

    @Override
    public void onServerError(final ServerException e) {
        if (listener != null) {
            listener.onServerError(e);
        }
    }

    @Override
    public void onApiError(final AllegroApiException e) {
        if (listener != null) {
            listener.onGenericError();
        }
    }

    public void setListener(final BidsListener listener) {
        this.listener = listener;
    }
}
