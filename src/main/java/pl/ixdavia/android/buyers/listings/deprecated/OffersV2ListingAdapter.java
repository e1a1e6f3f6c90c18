/*
 * Adapter over the shared OffersV2Adapter element list that, for each page of results, splices
 * ListingRow header rows into that list and records their indexes. headerPosition and
 * footerPosition are -1 after clear. The first non-empty page inserts the promoted header at 0
 * when there are promoted offers, otherwise the offers header at 0. Once the header is at 0, the
 * offers header is placed after the promoted block. The number of recorded positions becomes the
 * data source offset.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.adapter2.ListingItemViewHolder;
import pl.ixdavia.android.buyers.listings.adapter2.ListingRow;
import pl.ixdavia.android.buyers.listings.offers.OffersV2Adapter;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OffersMethodV2Results;

/**
 * This is deprecated class of listing adapter v2.
 *
 * @deprecated
 */
@Deprecated
public final class OffersV2ListingAdapter extends ListingAdapter<OffersMethodV2Results, Offer, ListingItemViewHolder> implements DataListener {
    /**
     * USER_OFFERS gets its own header and no promoted block.
     */
    private final ListingType listingType;
    private OffersV2Adapter offersDataSource;

    /**
     * Records the index in both position lists, then inserts a row with the given resource id at
     * that index.
     */
    private void addSpecialItem(int offset, int resId) {
        insertedPositions.add(offset);
        addOfferPosition(offset);
        insertOffer(offset, new ListingRow(resId));
    }

    /**
     * Empty results change nothing. For USER_OFFERS with the isCryEnabled flag set it returns
     * before inserting rows or updating the offset.
     */
    @Override
    public final void onData(Object object) {
        OffersMethodV2Results results = (OffersMethodV2Results) object;
        if (results.getCount() != 0) {
            int topOffset = results.getPromotedCount();
            int topResId = ListingResourceIds.PROMOTED_HEADER;
            int bottomResId = ListingResourceIds.OFFERS_HEADER;
            if (listingType == ListingType.USER_OFFERS) {
                new BooleanResources();
                if (BooleanResources.isCryEnabled(getContext())) {
                    return;
                }
                bottomResId = ListingResourceIds.USER_OFFERS_HEADER;
                topOffset = 0;
            }

            if (headerPosition == -1 && footerPosition == -1) {
                if (topOffset > 0) {
                    footerPosition = -1;
                    headerPosition = 0;
                    insertOffer(headerPosition, new ListingRow(topResId));
                } else {
                    headerPosition = -1;
                    footerPosition = 0;
                    this.insertOffer(footerPosition, new ListingRow(bottomResId));
                }
                addOfferPosition(0);
                // This loop runs exactly once, adding a row with resource id 3 at index 1 beneath
                // the first header.
                for (int j = 1; j < 2; j++) {
                    addSpecialItem(1, 3);
                }
            }

            // Also runs in the same call right after a promoted header is inserted, provided the
            // promoted count does not exceed this page's offers.
            if (headerPosition == 0 && footerPosition == -1
                    && topOffset <= results.getOffers().size()) {
                footerPosition = this.getCount() - 1 - results.getOffers().size() + topOffset;
                // An odd index gets one padding row, so footerPosition 5 becomes 6 after a row
                // with resource id 2 is inserted at 5.
                int extraOffersCount = footerPosition % 2;
                if (extraOffersCount != 0) {
                    int k = 2 - extraOffersCount;
                    for (int i=0; i < k; i++) {
                        addSpecialItem(footerPosition++, 2);
                    }
                }

                // Recomputed from the promoted count plus the recorded rows, so 4 promoted offers
                // with positions 0, 1 and 5 put the offers header at 7.
                footerPosition = topOffset + hiddenPositions.size();
                this.insertOffer(footerPosition, new ListingRow(bottomResId));
                addOfferPosition(footerPosition);
                for (int j = 1; j < 2; j++) {
                    addSpecialItem(footerPosition + 1, 3);
                }
            }

            // The data source skips as many elements as rows inserted so far.
            offersDataSource.setOffset(hiddenPositions.size());
        }
    }

    OffersV2ListingAdapter(ListingAdapterBuilder builder) {
        super(builder.activity, builder.offersDataSource, builder.getPageSize());
        this.offersDataSource = builder.offersDataSource;
        this.listingType = builder.listingType;
        this.offersDataSource.addPageListener((DataListener) this);
    }

    private void addOfferPosition(int position) {
        hiddenPositions.add(position);
    }

    public final List<Integer> getOfferPositions() {
        // Returns the live list, not a copy, so the position view sees later insertions.
        return this.hiddenPositions;
    }

    /**
     * Also empties the data source's element list, so offers and inserted rows go together.
     */
    public final void clear() {
        this.headerPosition = -1;
        this.footerPosition = -1;
        this.insertedPositions.clear();
        this.hiddenPositions.clear();
        this.offersDataSource.getElements().clear();
    }

    private void insertOffer(int position, Offer offer) {
        this.offersDataSource.getElements().add(position, offer);
    }

    public static ListingAdapterBuilder builder() {
        return new ListingAdapterBuilder();
    }
}
