/*
 * Receives OffersV2Method responses for one OffersV2Adapter. A success goes to handleOffers and is
 * then announced as a loaded page, and each server or API error becomes notifyError.
 */
package pl.ixdavia.android.buyers.listings.offers;

import pl.ixdavia.android.common.base.error.ApiErrorMessage;
import pl.ixdavia.api.ApiCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.OffersMethodV2Results;

final class OffersV2Callback implements ApiCallback {

    final OffersV2Adapter adapter;

    OffersV2Callback(OffersV2Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(Object data) {
        final OffersMethodV2Results methodResults = (OffersMethodV2Results) data;

        // Elements and flags are updated before notifyPageLoaded, so page listeners already see
        // the new page.
        adapter.handleOffers(methodResults);
        adapter.notifyPageLoaded(methodResults);
    }

    @Override
    public final void onServerError(ServerException exception) {
        adapter.notifyError();
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        // Builds the error message; its result is not used.
        new StringBuilder("onAllegroApiException ").append(new ApiErrorMessage(exception).getUserMessage());
        adapter.notifyError();
    }
}
