/*
 * Takes the search phrase, category, barcode flag and page size in the constructor and optional
 * filters through setters; execute then builds a fresh OffersInput from the current fields for the
 * requested page. Price bounds, the four fixed filters and each name=value attribute become
 * FilterInput entries. The API client is called blocking, and offers whose names contain an
 * excluded word are dropped from the returned page. Because execute reads the fields each time,
 * setters called between pages change the later pages.
 */
package pl.ixdavia.comm.webapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.input.Range;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.OffersMethod;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OffersMethodV2Results;

/**
 * The older screens' offer search: a phrase (or a scanned code) in a category, with the filters
 * of the search screen, sent page by page through the API's offers method.
 */
public class SearchRequest {

    private final ApiClient apiClient;
    private final String query;
    private final String categoryId;
    private final boolean barcode;
    private final int pageSize;
    private SortOrder sortOrder;
    private Double priceFrom;
    private Double priceTo;
    private String offerType;
    private String condition;
    private String state;
    private String city;
    private String sellerId;
    private ArrayList<String> attributes;
    private String excludedWords;
    private boolean searchInDescription;
    private boolean searchInEnded;

    /**
     * Plain phrase search: the barcode flag is false.
     */
    public SearchRequest(final Context context, final ApiClient apiClient, final String query, final String categoryId,
                         final int pageSize) {
        this(context, apiClient, query, categoryId, false, pageSize);
    }

    /** @param barcode the query is a scanned code (an EAN) */
    public SearchRequest(final Context context, final ApiClient apiClient, final String query, final String categoryId,
                         final boolean barcode, final int pageSize) {
        this.apiClient = apiClient;
        this.query = query;
        this.categoryId = categoryId;
        this.barcode = barcode;
        this.pageSize = pageSize;
    }

    public void setSortOrder(final SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPriceFrom(final Double priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(final Double priceTo) {
        this.priceTo = priceTo;
    }

    public void setOfferType(final String offerType) {
        this.offerType = offerType;
    }

    public void setCondition(final String condition) {
        this.condition = condition;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setSellerId(final String sellerId) {
        this.sellerId = sellerId;
    }

    /** Parameters as "name=value". */
    public void setAttributes(final ArrayList<String> attributes) {
        this.attributes = attributes;
    }

    /** Words (split by spaces) that a found offer's name must not hold. */
    public void setExcludedWords(final String excludedWords) {
        this.excludedWords = excludedWords;
    }

    public void setSearchInDescription(final boolean searchInDescription) {
        this.searchInDescription = searchInDescription;
    }

    public void setSearchInEnded(final boolean searchInEnded) {
        this.searchInEnded = searchInEnded;
    }

    /** One page (from 0) of the offers found, with their categories; blocks the calling thread. */
    public OffersMethodV2Results execute(final int page) {
        final OffersInput input = new OffersInput(pageSize);
        input.setPage(page);
        input.setSearchString(query);
        input.setSearchByEan(barcode);
        // The root category's id sends no category, so the search is not restricted by category.
        input.setCategoryId(Categories.ROOT.getId().equals(categoryId) ? null : categoryId);
        input.setUserId(sellerId);
        input.setSort(sortOrder);
        input.setSearchInDescription(searchInDescription);
        input.setSearchInEnded(searchInEnded);
        final List<FilterInput> filters = new ArrayList<>();
        // A price filter is added when either bound is set, and an unset bound stays null:
        // priceFrom 10.0 with no priceTo gives min "10.0" and max null.
        if (priceFrom != null || priceTo != null) {
            final FilterInput price = new FilterInput("price");
            final Range range = new Range();
            range.setMin(priceFrom == null ? null : priceFrom.toString());
            range.setMax(priceTo == null ? null : priceTo.toString());
            price.setRange(range);
            filters.add(price);
        }
        // addFilter skips null values, so only the filters set before execute are sent.
        addFilter(filters, "offerType", offerType);
        addFilter(filters, "condition", condition);
        addFilter(filters, "state", state);
        addFilter(filters, "city", city);
        if (attributes != null) {
            for (String attribute : attributes) {
                // Splits at the first '=': "color=red" gives id color and value red, and "a=b=c"
                // gives a and b=c; an entry without '=' makes substring(0, -1) throw, which is not
                // caught.
                final int split = attribute.indexOf('=');
                addFilter(filters, attribute.substring(0, split), attribute.substring(split + 1));
            }
        }
        input.setFilters(filters);
        final OffersMethod method = new OffersMethod();
        method.setInput(input);
        // There is no try here: exceptions from the blocking call reach the caller.
        final OffersMethodV2Results results = (OffersMethodV2Results) apiClient.executeBlocking(method);
        if (excludedWords != null && results.getOffers() != null) {
            for (Iterator<Offer> offers = results.getOffers().iterator(); offers.hasNext(); ) {
                // Names and words are lowercased with Locale.ROOT, so matching ignores case in the
                // same way under every device locale. Matches are substrings, so the word box also
                // removes an offer named Xbox.
                final String name = offers.next().getName().toLowerCase(Locale.ROOT);
                // Splitting " used box" on whitespace yields an empty first token, which the
                // isEmpty check skips. Removal can leave a page with fewer offers than pageSize.
                for (String word : excludedWords.toLowerCase(Locale.ROOT).split("\\s+")) {
                    if (!word.isEmpty() && name.contains(word)) {
                        offers.remove();
                        break;
                    }
                }
            }
        }
        return results;
    }

    /**
     * Each value is wrapped in a new single-element ArrayList.
     */
    private static void addFilter(final List<FilterInput> filters, final String id, final String value) {
        if (value != null) {
            final FilterInput filter = new FilterInput(id);
            filter.setValues(new ArrayList<>(Collections.singletonList(value)));
            filters.add(filter);
        }
    }
}
