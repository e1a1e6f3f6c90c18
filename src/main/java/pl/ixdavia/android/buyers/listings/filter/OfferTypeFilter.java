/*
 * Builds the "offerType" filter: offerTypeBuyNow adds "buyNow" and offerTypeAuction adds "auction"
 * when set to "1", "2" or "3". Both selected give [buyNow, auction]; neither gives null.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;

public final class OfferTypeFilter extends FilterBuilder {
    OfferTypeFilter(Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        final List<String> offersType = new ArrayList<>();
        addIfSelected(offersType, "offerTypeBuyNow", "buyNow");
        addIfSelected(offersType, "offerTypeAuction", "auction");
        return createFilterForValues(offersType);
    }

    @Override
    public final String getFilterName() {
        return "offerType";
    }
}
