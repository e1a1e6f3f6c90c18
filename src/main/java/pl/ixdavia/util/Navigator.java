/*
 * Builds intents for the app's screens and starts them: search, offers, payment, home and account
 * sections. Most targets get a data URI with the pl.ixdavia scheme whose authority names the
 * screen and whose query carries ids. These URIs are built either with Uri.Builder or by string
 * concatenation. Account sections go through ActivityUtils.requireLogin with a
 * LoginSuccessfulActivityAction, so a logged-out user reaches the login overlay first.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cz.aukro.R;

import java.net.URLEncoder;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Variant;
import pl.ixdavia.listing.BargainsActivity;
import pl.ixdavia.listing.SearchOffersActivity;
import pl.ixdavia.listing.UsersOffersActivity;
import pl.ixdavia.login.LoginSuccessfulActivityAction;
import pl.ixdavia.my.MyAllegroActivity;
import pl.ixdavia.my.MyAllegroListingActivity;
import pl.ixdavia.my.MyAllegroPage;
import pl.ixdavia.my.comments.MyCommentsActivity;
import pl.ixdavia.my.coupons.MyAllegroCouponsActivity;
import pl.ixdavia.offer.OfferActivity;
import pl.ixdavia.payment.PaymentActivity;
import pl.ixdavia.search.SearchActivity;
import pl.ixdavia.search.suggestions.SearchHistoryRecorder;

/**
 * Class used for navigation to specific pages of the app or to any page within the app or not, supports deep
 * links.
 *
 */
public final class Navigator {

	/**
	 * Looks for the query in this order: the q parameter of the data URI, then its string
	 * parameter, then the query string extra. Returns null if none is set.
	 */
	@Nullable
	public static String getQueryFromIntent(@NonNull final Intent intent) {
		String query = null;
		final Uri data = intent.getData();
		if (data != null) {
			query = data.getQueryParameter("q");
			if (query == null) {
				query = data.getQueryParameter("string");
			}
		}
		if (query == null) {
			query = intent.getStringExtra("query");
		}
		return query;
	}

	public static void startSearch(final Context context, final String query, final Bundle data) {
		// Searches with category id "0" and an empty category name.
		startSearchWithSuggestions(context, query, "0", "", data);
	}

	public static void startSearchWithSuggestions(@NonNull final Context context, @Nullable String query,
			@NonNull final String categoryId, @Nullable final String categoryName, @Nullable final Bundle data) {
		// A null or empty query starts nothing and only shows a toast.
		if (!TextUtils.isEmpty(query)) {
			// The query is recorded as a suggestion before any code prefix is removed.
			SearchHistoryRecorder.saveSearchSuggestion(context, query, categoryId, categoryName);
			String searchType = "search";
			final String codeSearch = context.getString(R.string.code);
			// A query starting with the localized code prefix becomes a barcode search with the
			// prefix cut off. For example, with prefix "code:", the query "code:123" searches
			// "123" under the barcodeSearch authority.
			if (query.startsWith(codeSearch)) {
				searchType = "barcodeSearch";
				query = query.substring(codeSearch.length(), query.length());
			}

			// The query goes both to the SearchManager.QUERY extra and to the q parameter of the
			// URI, which getQueryFromIntent reads first.
			final Intent intent = new Intent(context, SearchOffersActivity.class).
					setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query).
					setData(new Uri.Builder().scheme("pl.ixdavia").authority(searchType).
							appendQueryParameter("q", query).build());
			if (data != null) {
				// Caller extras are merged last, so they overwrite any extra of the same name set
				// above.
				intent.putExtras(data);
			}
			context.startActivity(intent);
		} else {
			Toast.makeText(context, R.string.enterAtLeastTwoChars, Toast.LENGTH_SHORT).show();
		}
	}

	public static void startCategorySearch(final Activity context, final String query, final CategoryItem category) {
		startSearchActivity(context, query, null, null, category, false);
	}

	public static void startSearchActivity(final Activity context, final String query, final String userId,
			final String userName, final CategoryItem category, final boolean searchInEnded) {
		final Intent intent = new Intent(context, SearchActivity.class);

		intent.putExtra(SearchManager.QUERY, query);
		intent.putExtra("currentCategory", (Parcelable) category);
		// User extras, including the searchUserOffers flag, are added only when both id and name
		// are non-null.
		if (userId != null && userName != null) {
			intent.putExtra("userId", userId);
			intent.putExtra("userName", userName);
			intent.putExtra("searchUserOffers", true);
		}
		if (searchInEnded) {
			intent.putExtra("searchInEnded", true);
		}
		// The cleanSearch action is set on every call, whatever the other arguments.
		intent.setAction("cleanSearch");
		context.startActivity(intent);
	}

	public static void openOffer(final Context context, final OfferItem offerItem) {
		// Bargain offers open the bargains screen with only the offer extra. All other offers open
		// the offer screen with the offer URI.
		if (offerItem.getListType() == OfferListType.BARGAIN) {
			context.startActivity(new Intent(context, BargainsActivity.class).putExtra("showOfferData", offerItem));
		} else {
			final String id = offerItem.getId();
			// setFlags replaces all intent flags with the offer's badge flags.
			context.startActivity(new Intent(context, OfferActivity.class).setData(buildOfferUri(id)).
					putExtra("showOfferData", offerItem).setFlags(offerItem.getBadgeFlags()));
		}
	}

	/**
	 * Show user offers with query
	 *
	 * @param context    - context reference
	 * @param userId     - user id
	 * @param userName   - user name
	 * @param query      - search query
	 * @param categoryId - category
	 */
	@Deprecated
	public static void openUserOffers(final Context context, final String userId, final String userName,
			final String query, final CategoryItem categoryId) {
		// userName is encoded with Uri.encode and the query with URLEncoder, while userId is
		// appended as given. When present, the query parameter is followed by an ampersand.
		final Intent intent = new Intent(context, UsersOffersActivity.class);
		final StringBuilder builder = new StringBuilder();
		builder.append("pl.ixdavia").append("://")
			.append("userOffers").append("?")
			.append("userId").append("=").append(userId)
			.append("&").append("userName").append("=").append(Uri.encode(userName));
		if (query != null) {
			builder.append("&").append("q").append("=").append(URLEncoder.encode(query)).append("&");
		}
		intent.setData(Uri.parse(builder.toString()));
		// The category travels as a Parcelable extra only when it is non-null.
		if (categoryId != null) {
            intent.putExtra("currentCategory", (Parcelable) categoryId);
        }
		context.startActivity(intent);
	}

	public static void startHome(@NonNull final Activity context) {
		// CLEAR_TOP with SINGLE_TOP finishes activities above an existing home instance and
		// delivers the intent to that instance rather than creating a new one.
		context.startActivity(new Intent(context, Allegro.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	/**
	 * Starts payment for result with request code 5. Offer id, price and category id go into the
	 * URI; for example, price 12.5 becomes buyNowPrice=12.5 through Double.toString.
	 */
	public static void startPayment(final Activity context, final String offerId, final String offerTitle,
			final double price, final String categoryId, @Nullable final Variant selectedVariant) {
		final Intent intent = new Intent(context, PaymentActivity.class);
		intent.setData(new Uri.Builder().scheme("pl.ixdavia").authority("payment").
				appendQueryParameter("oid", offerId).
				appendQueryParameter("buyNowPrice", Double.toString(price)).
				appendQueryParameter("cid", categoryId).build());
		intent.putExtra("offerName", offerTitle);
		if (selectedVariant != null) {
			intent.putExtra("selectedVariant", selectedVariant);
		}
		context.startActivityForResult(intent, 5);
	}

	public static void startHomeNewTask(final Activity context) {
		// NEW_TASK with CLEAR_TOP starts home in its task and clears any activities above it
		// there.
		context.startActivity(new Intent(context, Allegro.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK));
	}

    public static void openMyAllegroSection(final Context context, final MyAllegroPage page) {
		final StringBuilder builder = new StringBuilder();
		builder.append("pl.ixdavia").append("://")
			.append("myAllegro").append("?");
		// The section is chosen by the intent action, set to the enum constant's name. The URI
		// carries no parameters.
		context.startActivity(new Intent(context, MyAllegroActivity.class).setAction(page.name()).
				setData(Uri.parse(builder.toString())));
    }

    public static Uri buildOfferUri(final String offerId) {
		final StringBuilder builder = new StringBuilder();
		builder.append("pl.ixdavia").append("://").append("viewOffer")
				.append("?").append("oid").append("=").append(offerId).append("&");
		return Uri.parse(builder.toString());
	}

	public static void openComments(final Activity context, final CommentSource commentSource) {
		final StringBuilder builder = new StringBuilder();
		builder.append("pl.ixdavia").append("://").append("showComments")
			.append("?");

		if (commentSource != null) {
			// The source is appended through its toString. Without a source the URI ends at "?".
			builder.append("commentSource").append("=").append(commentSource);
		}

		ActivityUtils.requireLogin(context,
				new LoginSuccessfulActivityAction(MyCommentsActivity.class, Uri.parse(builder.toString()), null, 0));
	}

	public static void openCoupons(final Activity context) {
		// A boolean resource decides the route. When it is set, coupons open as a section of the
		// account screen with no login check here. Otherwise a separate coupons screen opens
		// behind requireLogin.
		if (new BooleanResources().isCryEnabled(context)) {
			openMyAllegroSection(context, MyAllegroPage.COUPONS);
		} else {
			final StringBuilder builder = new StringBuilder();
			builder.append("pl.ixdavia").append("://").append("myCoupons")
					.append("?");

			ActivityUtils.requireLogin(context,
					new LoginSuccessfulActivityAction(MyAllegroCouponsActivity.class, Uri.parse(builder.toString()),
							null, 0));
		}
	}

	public static void openMyListings(final Activity context, final BookmarkType bookmarkType) {
		final StringBuilder builder = new StringBuilder();
		builder.append("pl.ixdavia").append("://").append("myAllegroListing")
				.append("?")
				.append("listingType").append("=").append(bookmarkType.name());

		ActivityUtils.requireLogin(context,
				new LoginSuccessfulActivityAction(MyAllegroListingActivity.class, Uri.parse(builder.toString()),
						null, 0));
	}

	/** The link of the offer's screen; the same as buildOfferUri. */
	public static Uri getOfferUri(final String offerId) {
		return buildOfferUri(offerId);
	}

	/** Opens the user's coupons; the same as openCoupons. */
	public static void startCoupons(final Activity context) {
		openCoupons(context);
	}
}
