/*
 * Loads one page at a time of the signed-in user's selling, bidding or watched list through the
 * given API client. Each execute requests offers from the current offset, sorted by end time
 * ascending, and turns them into ListingItem objects. It then replaces getItems with that page,
 * moves the offset past it and records the total. Offset, total and items carry over between
 * calls, so one instance walks one list in order.
 */
package pl.ixdavia.comm.webapi;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.exception.TokenProviderException;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.method.MyAllegroSaleOffersMethod;
import pl.ixdavia.api.method.MyAllegroShoppingOffersMethod;
import pl.ixdavia.api.method.MyAllegroWatchedOffersMethod;
import pl.ixdavia.api.model.BaseMyAllegroOffer;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroSaleResults;
import pl.ixdavia.api.model.MyAllegroShoppingResults;
import pl.ixdavia.api.model.MyAllegroWatchedResults;
import pl.ixdavia.api.model.Sort;

/**
 * The signed-in user's offers of one account list (watched, bidding or selling), fetched page by
 * page through the app's API client: each execute() loads the next page into getItems().
 */
public class OfferListRequest {

    private final ApiClient apiClient;
    private final AuctionType type;
    private final int pageSize;
    private int offset;
    private int total;
    /**
     * Starts empty, so hasMore is false until the first execute loads a page.
     */
    private LinkedList<ListingItem> items = new LinkedList<>();

    public OfferListRequest(Context context, ApiClient apiClient, AuctionType type, int pageSize) {
        this.apiClient = apiClient;
        this.type = type;
        this.pageSize = pageSize;
    }

    public void execute() throws ApiError, SessionException, IOException, InterruptedException {
        // BookmarkType.valueOf(type.name()) needs a BookmarkType constant with the same name as
        // the AuctionType, otherwise it throws IllegalArgumentException.
        final MyAllegroInput input = new MyAllegroInput("", "0", BookmarkType.valueOf(type.name()), pageSize);
        input.setOffset(offset);
        input.setSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC));
        // SALE_ACTIVE picks the sale method, BIDS_ACTIVE the shopping method, and any other type
        // the watched method; the result checks below follow the same split.
        final InputMethod method = type == AuctionType.SALE_ACTIVE ? new MyAllegroSaleOffersMethod()
                : type == AuctionType.BIDS_ACTIVE ? new MyAllegroShoppingOffersMethod() : new MyAllegroWatchedOffersMethod();
        method.setInput(input);
        final Object result;
        try {
            result = apiClient.executeBlocking(method);
        } catch (TokenProviderException e) {
            // String.valueOf turns a null message into the text null rather than passing null on.
            throw new SessionException(String.valueOf(e.getMessage()));
        } catch (AllegroApiException e) {
            // A 401 status marks the error as not logged in, which callers read through
            // isNotLoggedIn.
            throw new ApiError(e.getMessage(), e.getHttpStatusCode() == 401);
        } catch (ServerException e) {
            throw new IOException(e);
        }
        final List<? extends BaseMyAllegroOffer> offers;
        if (result instanceof MyAllegroSaleResults) {
            offers = ((MyAllegroSaleResults) result).getOffers();
            total = ((MyAllegroSaleResults) result).getItemsCount();
        } else if (result instanceof MyAllegroShoppingResults) {
            offers = ((MyAllegroShoppingResults) result).getOffers();
            total = ((MyAllegroShoppingResults) result).getItemsCount();
        } else {
            offers = ((MyAllegroWatchedResults) result).getOffers();
            total = ((MyAllegroWatchedResults) result).getItemsCount();
        }
        items = new LinkedList<>();
        for (final BaseMyAllegroOffer offer : offers) {
            items.add(toItem(offer));
        }
        // Advances by the number of offers actually returned, not by pageSize; e.g. with total 45
        // and pageSize 20 the offset goes 0, 20, 40, 45, and hasMore turns false after the third
        // page.
        offset += items.size();
    }

    public LinkedList<ListingItem> getItems() {
        return items;
    }

    /** Whether a further page remains after the last one loaded. */
    public boolean hasMore() {
        // An empty page also ends paging, even when offset is still below total.
        return !items.isEmpty() && offset < total;
    }

    private static ListingItem toItem(BaseMyAllegroOffer offer) {
        // A missing price object or a missing price becomes 0, which ListingItem treats as no
        // price.
        final Double buyNow = offer.getPrices() == null ? null : offer.getPrices().getBuyNowPrice();
        final Double bid = offer.getPrices() == null ? null : offer.getPrices().getBidPrice();
        URL image = null;
        try {
            if (offer.getMainImage() != null && offer.getMainImage().getSmall() != null) {
                image = new URL(offer.getMainImage().getSmall());
            }
        } catch (MalformedURLException e) {
            image = null;
        }
        // The bid count fills the offer count, and secondsLeft goes into endTime.
        return new ListingItem(offer.getId(), offer.getName(), buyNow == null ? 0 : buyNow.floatValue(),
                bid == null ? 0 : bid.floatValue(), offer.getBids() == null ? 0 : offer.getBids().getCount(),
                offer.getSecondsLeft(), offer.getEndingTime(), offer.hasAllegroStandard(), image);
    }
}
