package pl.ixdavia.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.MalformedURLException;

import pl.ixdavia.comm.webapi.AuctionType;

/**
 * Search and link helpers of the older screens: searches go through {@link Navigator}, and the
 * values that the screens' "pl.ixdavia://" links carry are read from their query parameters.
 */
public final class SearchHelper {

    private SearchHelper() {
    }

    /** Opens the search screen without a query. */
    public static void startSearch(final Activity activity) {
        Navigator.startSearchActivity(activity, null, null, null, null, false);
    }

    public static void openSearch(final Activity activity) {
        startSearch(activity);
    }

    public static void showSearch(final Activity activity) {
        startSearch(activity);
    }

    /** Searches offers for the query (a query starting with the code prefix is a barcode search). */
    public static void startSearch(final Activity activity, final String query) {
        Navigator.startSearch(activity, query, null);
    }

    public static void search(final Activity activity, final String query) {
        startSearch(activity, query);
    }

    public static void handleQuery(final Activity activity, final String query) {
        startSearch(activity, query);
    }

    public static void handleSearchIntent(final Activity activity, final String query) {
        startSearch(activity, query);
    }

    public static void performSearch(final Activity activity, final String query) {
        startSearch(activity, query);
    }

    /** Searches with the options of the search screen (category, in description, ended...). */
    public static void searchWithOptions(final Activity activity, final String query, final Bundle options) {
        Navigator.startSearch(activity, query, options);
    }

    /** Opens the login screen over the activity when no user is logged in. */
    public static void openLogin(final Activity activity) {
        ActivityUtils.startLoginOverlay(activity, null, 0);
    }

    /**
     * The search phrase of a search link.
     *
     * @throws MalformedURLException when the link carries no phrase
     */
    public static String parseQuery(final Uri data) throws MalformedURLException {
        final String query = data.getQueryParameter("q");
        if (TextUtils.isEmpty(query)) {
            throw new MalformedURLException("No search phrase in " + data);
        }
        return query;
    }

    /** The offer that a transaction link (bid, buy now, result) is about. */
    public static String getDataPath(final Uri data) {
        return data.getQueryParameter("oid");
    }

    public static String getOfferId(final Uri data) {
        return data.getQueryParameter("oid");
    }

    public static String getParam(final Uri data) {
        return data.getQueryParameter("param");
    }

    public static String getCategoryId(final Uri data) {
        return data.getQueryParameter("cid");
    }

    public static String getCategoryName(final Uri data) {
        return data.getQueryParameter("cname");
    }

    public static String extractReferrer(final Uri data) {
        return data.getQueryParameter("referrer");
    }

    public static String extractOfferUrl(final Uri data) {
        return data.getQueryParameter("oid");
    }

    /** The link of the user's listing of the given kind, e.g. watched offers. */
    public static String listingUri(final AuctionType type) {
        return "pl.ixdavia://myAllegroListing?listingType=" + type.name();
    }
}
