package pl.ixdavia.comm.webapi;

import android.content.Context;

import java.util.ArrayList;

import pl.ixdavia.SiteSettings;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.model.OffersMethodV2Results;

/**
 * The offers of a category with the category listing's filters, page by page: a search without
 * a phrase.
 */
public class OffersRequest {

    private final SearchRequest request;
    private final ArrayList<String> attributes = new ArrayList<>();

    public OffersRequest(final Context context, final SiteSettings siteSettings, final String categoryId,
                         final int pageSize) {
        request = new SearchRequest(context, new ApiClientFactory().createApiClient(context), null, categoryId,
                pageSize);
        request.setAttributes(attributes);
    }

    public void setSortOrder(final SortOrder sortOrder) {
        request.setSortOrder(sortOrder);
    }

    public void setPriceFrom(final Double priceFrom) {
        request.setPriceFrom(priceFrom);
    }

    public void setPriceTo(final Double priceTo) {
        request.setPriceTo(priceTo);
    }

    /** The seller's city. */
    public void setLocation(final String location) {
        request.setCity(location);
    }

    /** Only offers that can be bought at once. */
    public void setBuyNow(final Boolean buyNow) {
        request.setOfferType(Boolean.TRUE.equals(buyNow) ? "buyNow" : null);
    }

    /** An offer option of the seller, e.g. "standardAllegro" for companies. */
    public void setSellerType(final String sellerType) {
        addAttribute("offerOptions", sellerType);
    }

    public void setSize(final String size) {
        addAttribute("Velikost", size);
    }

    public void setColour(final String colour) {
        addAttribute("Barva", colour);
    }

    /** A parameter as "name=value". */
    public void setFilter(final String filter) {
        if (filter != null) {
            attributes.add(filter);
        }
    }

    private void addAttribute(final String name, final String value) {
        if (value != null) {
            attributes.add(name + "=" + value);
        }
    }

    /** One page (from 0) of the category's offers; blocks the calling thread. */
    public OffersMethodV2Results execute(final int page) {
        return request.execute(page);
    }
}
