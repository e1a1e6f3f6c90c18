/*
 * Turns search requests into activity launches. openDeepLink picks a screen by the request's
 * search mode and builds a custom-scheme data URI for it. It also copies the request's sort flags
 * onto the intent with setFlags, which replaces any other intent flags. The OFFER mode and
 * openSection both go through openOfferView. That method sends BARGAIN list types to the bargains
 * screen and every other type to the offer screen, with the request attached as an extra.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.URLEncoder;

import pl.ixdavia.android.buyers.home.sections.OffersSource;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.listing.BargainsActivity;
import pl.ixdavia.listing.CategoryListingActivity;
import pl.ixdavia.listing.MainScreenListingActivity;
import pl.ixdavia.listing.UsersOffersActivity;
import pl.ixdavia.offer.OfferActivity;

import static pl.ixdavia.routing.SearchMode.*;

public final class Navigation {

    public static void openSection(Activity activity, OffersSource source) {
        openOfferView(activity, new SearchRequestBuilder(SectionOfferTypes.sectionOfferTypes.get(source)).build());
    }

    // Builds the deep link for the request's mode and starts the matching screen.
    public static void openDeepLink(Context context, SearchRequest request) {
        switch (request.getType()) {
            case CATEGORY_LISTING:
                // The category id and path are URI-encoded, and cleaf gets the onlyAvailable
                // boolean as true or false. For a path A/B, both cname and cparent become A%2FB.
                StringBuilder deepLink = new StringBuilder()
                        .append("pl.ixdavia://categoryOffers")
                        .append("?cid").append("=").append(Uri.encode(request.getCategoryId()))
                        .append("&cname").append("=").append(Uri.encode(request.getCategoryPath()))
                        .append("&cleaf").append("=").append(request.isOnlyAvailable())
                        .append("&cparent").append("=").append(Uri.encode(request.getCategoryPath()));
                // The same id, path and onlyAvailable value also travel as a parcelable
                // CategoryItem extra.
                CategoryItem listingCategory = new CategoryItem(
                        request.getCategoryId(),
                        request.getCategoryPath(),
                        request.isOnlyAvailable());

                context.startActivity(new Intent(context, CategoryListingActivity.class)
                        .setData(Uri.parse(deepLink.toString()))
                        .putExtra("currentCategory", (Parcelable) listingCategory)
                        .setFlags(request.getSortFlags())
                );
                break;
            case USER_OFFERS:
                Intent intent = new Intent(context, UsersOffersActivity.class);
                // The userId and userName values are appended as they come, without URI encoding,
                // unlike the query below.
                StringBuilder offersDeeplink = new StringBuilder()
                .append("pl.ixdavia://userOffers")
                .append("?userId").append("=").append(request.getPriceFrom())
                .append("&userName").append("=").append(request.getPriceTo());

                String query = request.getQuery();
                // URLEncoder turns spaces into plus signs, so the query red shoes adds
                // &q=red+shoes& with a trailing ampersand. A null query adds no q parameter.
                if (query != null) {
                    String encoded = URLEncoder.encode(query);
                    offersDeeplink.append("&q").append("=").append(encoded).append("&");
                }

                intent.setData(Uri.parse(offersDeeplink.toString()));
                // The category extra is attached only for a non-empty category id;
                // TextUtils.isEmpty treats null as empty.
                if (!TextUtils.isEmpty(request.getCategoryId())) {
                    CategoryItem userOffersCategory = new CategoryItem(
                            request.getCategoryId(),
                            request.getCategoryPath(),
                            request.isOnlyAvailable());
                    intent.putExtra("currentCategory", (Parcelable) userOffersCategory);
                }
                intent.setFlags(request.getSortFlags());
                context.startActivity(intent);
                break;
            case MAIN_LISTING:
                // Only the category id goes into the link, unencoded. The path travels in the
                // CategoryItem extra, whose third argument is fixed to false here.
                String categoryId = request.getCategoryId();
                CategoryItem categoryItem = new CategoryItem(
                        request.getCategoryId(),
                        request.getCategoryPath(),
                        false);
                context.startActivity(new Intent(context, MainScreenListingActivity.class)
                        .setData(Uri.parse("pl.ixdavia://categoryOffers" + "?cid=" + categoryId))
                        .putExtra("currentCategory", (Parcelable) categoryItem)
                        .setFlags(request.getSortFlags()));
                break;
            // A search mode not listed in this switch starts nothing.
            case OFFER:
                openOfferView(context, request);
                break;
        }
    }

    private static void openOfferView(Context context, SearchRequest item) {
        // Bargain lists open the bargains screen with only the sort flags; no request data is
        // attached.
        if (item.getOfferType() == OfferListType.BARGAIN) {
            context.startActivity(new Intent(context, BargainsActivity.class).setFlags(item.getSortFlags()));
        } else {
            StringBuilder deepLink = new StringBuilder()
                    .append("pl.ixdavia://viewOffer");
            // Every non-bargain request opens the offer screen with the same fixed data URI; the
            // request object itself carries the details as the showListingEvent extra.
            context.startActivity(new Intent(context, OfferActivity.class)
                    .setData(Uri.parse(deepLink.toString()))
                    .putExtra("showListingEvent", item)
                    .setFlags(item.getSortFlags()));
        }
    }

}
