/*
 * Orders bargain offers by special price, or by name for any other field, using a Collator built
 * from the listing resources' locale. The order is ascending only for ASC; a null or any other
 * order swaps the arguments, which gives descending.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import android.support.annotation.Nullable;

import java.text.Collator;
import java.util.Comparator;

import pl.ixdavia.android.buyers.listings.config.ListingConfig;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.Sort;

public final class BargainOfferComparator implements Comparator<BargainOffer> {

    private final Sort.SortOrder sortOrder;
    private final Sort.SortByField sortByField;
    private final Collator collator;

    public BargainOfferComparator(@Nullable Sort.SortByField sortByField, @Nullable Sort.SortOrder sortOrder) {
        this.sortByField = sortByField;
        this.sortOrder = sortOrder;
        collator = Collator.getInstance(ListingConfig.getResources().getLocale());
    }

    @Override
    public final int compare(BargainOffer offer1, BargainOffer offer2) {
        // Swapping the arguments also flips null handling: null offers come first when ascending
        // and last when descending.
        if (Sort.SortOrder.ASC.equals(sortOrder)) {
            return compareOffers(sortByField, offer1, offer2);
        }
        return compareOffers(sortByField, offer2, offer1);
    }

    private int compareOffers(@Nullable Sort.SortByField sortByField, @Nullable BargainOffer offer1,
            @Nullable BargainOffer offer2) {
        if (offer1 == offer2) { // covers nulls also
            return 0;
        }
        if (offer1 == null) {
            return -1;
        }
        if (offer2 == null) {
            return 1;
        }
        if (Sort.SortByField.PRICE.equals(sortByField)) {
            // For example, specials of 5.0 and 10.0 with ASC give a negative result, so the 5.0
            // offer sorts first.
            return Double.compare(offer1.getPrices().getSpecial(), offer2.getPrices().getSpecial());
        }
        return collator.compare(offer1.getName(), offer2.getName());
    }
}
