/*
 * Builds the "offerOptions" filter from seven URI flags, mapping each selected parameter name to
 * its option value, for example personal_rec to personalReceipt. It returns null when no flag is
 * selected.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.input.FilterInput;

public final class OfferOptionsFilter extends FilterBuilder {
    OfferOptionsFilter(final Uri uri) {
        super(uri);
    }

    @Override
    public final FilterInput createFilter() {
        // Values are appended in the order of these calls, so the filter's list follows this order
        // and not the order of parameters in the URI.
        final List<String> options = new ArrayList<>();
        addIfSelected(options, "standard_allegro", "standardAllegro");
        addIfSelected(options, "freeReturn", "freeReturn");
        addIfSelected(options, "freeShipping", "freeShipping");
        addIfSelected(options, "installmentAvailable", "installmentAvailable");
        addIfSelected(options, "personal_rec", "personalReceipt");
        addIfSelected(options, "vat_invoice", "vatInvoice");
        addIfSelected(options, "generalDelivery_rec", "generalDelivery");
        return createFilterForValues(options);
    }

    @Override
    public final String getFilterName() {
        return "offerOptions";
    }
}
