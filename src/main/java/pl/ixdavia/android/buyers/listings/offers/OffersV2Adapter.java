/*
 * Loads offers page by page through OffersV2Method. reload moves the shared input to the current
 * page index and sends the request with an OffersV2Callback. handleOffers then adds the returned
 * page and recomputes the two continuation flags.
 */
package pl.ixdavia.android.buyers.listings.offers;

import android.content.Context;

import pl.ixdavia.api.method.OffersV2Method;
import pl.ixdavia.api.model.OffersMethodV2Results;

public class OffersV2Adapter extends OffersPagingAdapter {

    static final String TAG = OffersV2Adapter.class.getSimpleName();

    public OffersV2Adapter(Context context) {
        super(context);
    }

    private int offset = 0;

    @Override
    public final void onData(Object data) {
        handleOffers((OffersMethodV2Results) data);
    }

    @Override
    public final void reload() {
        super.reload();

        final OffersV2Method allegroListingMethod = new OffersV2Method();
        allegroListingMethod.setInput(getOffersInput());
        allegroListingMethod.setCallback(new OffersV2Callback(this));
        getApiClient().execute(allegroListingMethod);
    }

    /**
     * Handles results - counting while we should load more and adds elements.
     * @param results results to process
     */
    public final void handleOffers(OffersMethodV2Results results) {
        addElements(results.getOffers());
        // Compares the number loaded so far with the server count plus the offset. For example,
        // with count 100, offset 10 and 100 elements loaded, 100 < 110, so this stays true.
        morePagesAvailable = getElements().size() < results.getCount() + offset;
        // With no offset, the same case gives 100 < 100, which is false, and canLoadMore returns
        // that.
        moreItemsAvailable = getElements().size() < results.getCount();
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
