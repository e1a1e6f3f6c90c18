/*
 * Handles widget intents one at a time. For each intent it opens the offer database, reads the
 * widget's saved state from the "WidgetPrefs" preferences and redraws one widget or all of them,
 * depending on the action. For each widget, loadWidgetState restores the current offer id and
 * bookmark type. loadCurrentOffer or the prev/next id lookups then choose an offer row, showOffer
 * turns that row into RemoteViews through Widget.buildUpdate, bindViews attaches the click intents
 * and pushWidget hands the views to AppWidgetManager. These steps pass their results through
 * shared instance fields (remoteViews, updateType, bookmarkType, currentOffer, mCursor), so they
 * have to run in that order.
 */
package pl.ixdavia.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RemoteViews;

import cz.aukro.R;

import java.net.MalformedURLException;
import java.net.URL;

import pl.ixdavia.Allegro;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.comm.ConnectionChecker;
import pl.ixdavia.comm.webapi.AuctionType;
import pl.ixdavia.comm.webapi.ListingItem;
import pl.ixdavia.login.LoginActivity;
import pl.ixdavia.my.MyAllegroListingActivity;
import pl.ixdavia.my.TransactionType;
import pl.ixdavia.offer.OfferSource;
import pl.ixdavia.offer.OfferViewActivity;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

/**
 * IntentService delivers intents to onHandleIntent one at a time on a worker thread, so the fields
 * below keep their values from one intent to the next but are never touched by two intents at
 * once.
 */
public class WidgetService extends IntentService {
	private static final String TAG = WidgetService.class.getSimpleName();

	/**
	 * Static, but every intent replaces it with a newly opened database.
	 */
	private static OfferDatabase database;
	private AppWidgetManager appWidgetManager;

	/**
	 * The views being built for the widget in hand; showState, showOffer and the refresh loops
	 * swap in a new layout, and pushWidget sends whatever this holds at that moment.
	 */
	private RemoteViews remoteViews;
	private int appWidgetId;
	/**
	 * The widget whose state was loaded last; saveCurrentOffer writes navigated offer ids under
	 * this id, which inside the all-widget loops can differ from appWidgetId.
	 */
	private int stateWidgetId;
	/**
	 * Layout mode that bindViews reads to pick click targets; the intent extra, showState,
	 * updateAllWithState and showOffer all overwrite it.
	 */
	private UpdateType updateType = UpdateType.MULTI_UPDATE;
	/**
	 * Set by loadWidgetState only for configured widgets, so an unconfigured widget keeps the
	 * value left by an earlier intent.
	 */
	private AuctionType bookmarkType;
	private SharedPreferences prefs;

	private ListingItem currentOffer;
	/**
	 * Cursor over every offer of the bookmark type; previousOfferId and nextOfferId leave it open
	 * and positioned, and onHandleIntent closes it at the end.
	 */
	private Cursor mCursor;

	private boolean configured;
	/**
	 * Offer id kept as a string; "0" means no offer has been stored for the widget yet.
	 */
	private String currentAuctionId;
	/**
	 * True only while WIDGET_REFRESH reloads the offer, so that a missing thumbnail does not queue
	 * a thumbnail load during a refresh.
	 */
	private boolean refreshRequested;

	private long sellerId;

	/**
	 * Set by showOffer when the row has no thumbnail blob; checked at the end of onHandleIntent.
	 */
	boolean needThumbLoad;

	int retryCount = 0;

	public WidgetService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Cursor offerCursor = null;
		database = new OfferDatabase(this);
		database.open();

		prefs = getSharedPreferences("WidgetPrefs", MODE_PRIVATE);

		needThumbLoad = false;

		WidgetAction action = WidgetAction.fromAction(intent.getAction());

		appWidgetManager = AppWidgetManager.getInstance(this);
		// -1 when the intent carries no widget id; the actions that loop over all widgets do not
		// use this value.
		appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

		remoteViews = new RemoteViews(getPackageName(), R.layout.widget);

		// State is loaded before the gate below, because the gate needs configured and
		// currentAuctionId.
		loadWidgetState(appWidgetId);

		// Without this extra, updateType keeps its value from the previous intent (MULTI_UPDATE at
		// first).
		if (intent.getStringExtra("updateType") != null) {
			updateType = UpdateType.valueOf(intent.getStringExtra("updateType"));
		}

		// Unconfigured widgets get the NOT_CONFIGURED layout and their action is dropped, except
		// for the two state-setting actions and not-logged-in updates, which must reach every
		// widget.
		if (!configured && WidgetAction.SET_LISTING_ICON != action
				&& WidgetAction.SET_LOADING_DATA != action
				&& UpdateType.NOT_LOGGED_IN != updateType) {
			showState(appWidgetManager, UpdateType.NOT_CONFIGURED, appWidgetId, true);
			action = null;
		}

		if (action != null) {
			switch (action) {
			case REFRESH_ALL:
				// REFRESH_ALL needs the updateType extra, because Enum.valueOf throws on a null or
				// unknown name.
				UpdateType type = UpdateType.valueOf(intent.getStringExtra("updateType"));

				if (UpdateType.MULTI_UPDATE == type) {
					refreshAllWidgets(appWidgetManager);
				} else if (UpdateType.SINGLE_UPDATE == type) {
					// A fresh layout and state are loaded so that views left over from the gate
					// above are not reused for this widget.
					remoteViews = new RemoteViews(getPackageName(), R.layout.widget);

					loadWidgetState(appWidgetId);

					loadCurrentOffer(remoteViews, currentAuctionId);

					bindViews(appWidgetId, remoteViews, updateType);
					pushWidget(appWidgetManager, appWidgetId);
				} else if (UpdateType.NOT_LOGGED_IN == type) {
					updateAllWithState(appWidgetManager, UpdateType.NOT_LOGGED_IN);
				} else if (UpdateType.CONNECTION_ERROR == type) {
					updateAllWithState(appWidgetManager, UpdateType.CONNECTION_ERROR);
				}
				break;
			case SET_LOADING_DATA:
				updateAllWithState(appWidgetManager, UpdateType.LOADING_DATA);
				// After every widget shows LOADING_DATA, each configured widget gets its own
				// DataLoaderService request carrying its widget id.
				for (int widgetId : Widget.getWidgetIds(getBaseContext())) {
					if (isConfigured(widgetId, prefs)) {
						Intent thumbIntent = new Intent(this, DataLoaderService.class);
						thumbIntent.setAction(WidgetAction.UPDATE_ALL.name());
						thumbIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
						thumbIntent.putExtra("type", UpdateType.SINGLE_UPDATE.name());
						startService(thumbIntent);
					}//if
				}//for
				break;
			case SET_LISTING_ICON:
				// Because doRefresh is false, the content is drawn as NOT_CONFIGURED while
				// updateType stays SINGLE_UPDATE, which bindViews treats as having no extra click
				// targets.
				showState(appWidgetManager, UpdateType.SINGLE_UPDATE, appWidgetId, false);
				break;
			case WIDGET_PREV:
				Analytics.getInstance().trackEvent(this, "Previous offer on MyShop widget");
				RemoteViews updateViews = remoteViews;
				String updateAuction = currentAuctionId;

				if (bookmarkType != null) {
					// previousOfferId also saves the chosen id and leaves mCursor open; it returns
					// "-1" when the bookmark list has no rows, and together with a stored id of
					// "0" that leads to the empty layout.
					String prevOfferId = previousOfferId(updateAuction);
					if (prevOfferId.equals("-1") && updateAuction.equals("0")) {
						showOffer(null, bookmarkType);
					} else {
						offerCursor = database.getOffer(
								bookmarkType, prevOfferId);
						offerCursor.moveToFirst();
						showOffer(offerCursor, bookmarkType);
						mCursor.deactivate();
						offerCursor.close();
					}

					if (offerCursor != null) {
						offerCursor.close();
					}
				}
				bindViews(appWidgetId, remoteViews, updateType);
				pushWidget(appWidgetManager, appWidgetId);
				break;
			case WIDGET_NEXT:
				Analytics.getInstance().trackEvent(this, "Next offer on MyShop widget");
				updateViews = remoteViews;
				updateAuction = currentAuctionId;

				if (bookmarkType != null) {
					// Same flow as WIDGET_PREV, but moving one row forward through nextOfferId.
					String nextOfferId = nextOfferId(updateAuction);
					if (nextOfferId.equals("-1") && updateAuction.equals("0")) {
						showOffer(null, bookmarkType);
					} else {
						offerCursor = database.getOffer(
								bookmarkType, nextOfferId);
						offerCursor.moveToFirst();
						showOffer(offerCursor, bookmarkType);
						mCursor.deactivate();
						offerCursor.close();
					}

					if (offerCursor != null) {
						offerCursor.close();
					}
				}

				bindViews(appWidgetId, remoteViews, updateType);
				pushWidget(appWidgetManager, appWidgetId);
				break;
			case WIDGET_REFRESH:
				Analytics.getInstance().trackEvent(this, "Refresh MyShop widget");
				// A stored id of "0" means no offer has been picked yet, and in that case the
				// refresh does nothing.
				if (!currentAuctionId.equals("0")) {
					refreshRequested = true;
					loadCurrentOffer(remoteViews, currentAuctionId);
					refreshRequested = false;

					bindViews(appWidgetId, remoteViews, updateType);
					pushWidget(appWidgetManager, appWidgetId);
				}
				break;
			default:
				throw new IllegalArgumentException("Invalid action: "
						+ action.name());
			}

			// Closes the list cursor that the prev/next lookups left open.
			if (mCursor != null) {
				mCursor.close();
			}
		}

		// Sends the seller id of the offer shown last together with this intent's widget id; the
		// flag is then reset so the next intent starts with it false.
		if (needThumbLoad) {
			Intent i = new Intent(this, DataLoaderService.class);
			i.setAction(WidgetAction.LOAD_THUMB.name());
			i.putExtra("sellerId", sellerId);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			startService(i);
		}

		needThumbLoad = false;
	}

	/**
	 * Uses the same preference key as loadWidgetState but reads no instance fields, so any widget
	 * id can be checked; a missing key counts as not configured.
	 */
	static boolean isConfigured(int widgetId, SharedPreferences prefs) {
		String stored = prefs.getString(PreferenceKeys.typeKey(new StringBuilder(), widgetId),
				UpdateType.NOT_CONFIGURED.name());
		return !UpdateType.NOT_CONFIGURED.name().equals(stored);
	}

	/**
	 * Draws the state-only layout. With doRefresh true, buildUpdate receives the given state; with
	 * false, it draws NOT_CONFIGURED content. In both cases the refresh button is then pointed at
	 * the loader service with UPDATE_ALL, replacing what bindViews attached.
	 */
	private void showState(AppWidgetManager appWidgetManager, UpdateType type,
			int widgetId, boolean doRefresh) {
		this.updateType = type;
		remoteViews = new RemoteViews(this.getPackageName(), R.layout.widget_not_logged);
    	bindViews(widgetId, remoteViews, updateType);
		remoteViews.setOnClickPendingIntent(R.id.refresh,
				Widget.buildPendingIntent(getApplicationContext(),
				WidgetAction.UPDATE_ALL, widgetId, PendingTarget.GET_LOADER_SERVICE));
		if (doRefresh) {
			Widget.buildUpdate(this, remoteViews, null, updateType, null, bookmarkType, doRefresh);
		} else {
			Widget.buildUpdate(this, remoteViews, null, UpdateType.NOT_CONFIGURED, null, bookmarkType, doRefresh);
		}

		pushWidget(appWidgetManager, widgetId);
	}

	/**
	 * One RemoteViews object serves every widget; each pass reloads that widget's state first, so
	 * the click intents carry its own id and bookmark type.
	 */
	private void updateAllWithState(AppWidgetManager appWidgetManager,
			UpdateType state) {
		updateType = state;
		if (Widget.getWidgetIds(this) != null) {
			remoteViews = new RemoteViews(getPackageName(), R.layout.widget_not_logged);

			for (int wId : Widget.getWidgetIds(this)) {
				loadWidgetState(wId);
				bindViews(wId, remoteViews, updateType);
				Widget.buildUpdate(this, remoteViews, null, updateType, null, bookmarkType, false);
				pushWidget(appWidgetManager, wId);
			}
		}
	}

	/**
	 * The layout made here is only a starting point, because loadCurrentOffer then calls
	 * showOffer, which replaces remoteViews for each widget before that widget is pushed.
	 */
	private void refreshAllWidgets(AppWidgetManager appWidgetManager) {
		if (Widget.getWidgetIds(this) != null) {
			remoteViews = new RemoteViews(this.getPackageName(), R.layout.widget);

			for (int wId : Widget.getWidgetIds(this)) {
				loadWidgetState(wId);

				loadCurrentOffer(remoteViews, currentAuctionId);
				bindViews(wId, remoteViews, updateType);
				pushWidget(appWidgetManager, wId);
			}
		}
	}

	/**
	 * Sends nothing when either the views or the manager is null.
	 */
	private void pushWidget(AppWidgetManager appWidgetManager, int wId) {
		if (remoteViews != null && appWidgetManager != null) {
			appWidgetManager.updateAppWidget(wId, remoteViews);
		}
	}

	/**
	 * Reads two preference entries per widget: the key from typeKey holds a bookmark type name or
	 * NOT_CONFIGURED, and the key String.valueOf(wId) holds the current offer id.
	 */
	private void loadWidgetState(int wId) {
		stateWidgetId = wId;
		String stored = prefs.getString(PreferenceKeys.typeKey(new StringBuilder(), wId),
				UpdateType.NOT_CONFIGURED.name());

		// The id may have been saved as a long; getString then throws ClassCastException and the
		// long is read instead, so a stored 12345L becomes "12345".
		try {
			currentAuctionId = prefs.getString(String.valueOf(wId), "0");
		} catch (ClassCastException e) {
			currentAuctionId = String.valueOf(prefs.getLong(String.valueOf(wId), 0));
		}

		// For an unconfigured widget with a bookmark type left from an earlier intent, a stored
		// offer that no longer exists is replaced in preferences by the first offer of that type.
		if (UpdateType.NOT_CONFIGURED.name().equals(stored)) {
			configured = false;

			String lastAuctionId = currentAuctionId;
			if (bookmarkType != null) {
				Cursor existenceCursor = database.getOffer(
						bookmarkType,
						lastAuctionId);
				int existenceCount = existenceCursor.getCount();
				existenceCursor.close();

				if (existenceCount == 0) {
					existenceCursor = database.getOffers(bookmarkType);
					if (existenceCursor.getCount() > 0) {
						existenceCursor.moveToFirst();

						String auctionId = existenceCursor.getString(existenceCursor
								.getColumnIndex("offerId"));
						SharedPreferences.Editor prefEdit = prefs.edit();
						prefEdit.putString(String.valueOf(wId),
								auctionId);
						prefEdit.commit();

						currentAuctionId = auctionId;
					}
					existenceCursor.close();
				}
			}
		} else {
			configured = true;
			try {
				// Any failure to parse the stored name falls back to WATCHED_ACTIVE.
				this.bookmarkType = AuctionType.fromName(stored);
			} catch (Exception e) {
				this.bookmarkType = AuctionType.WATCHED_ACTIVE;
			}
		}
	}

	/**
	 * "0" and "-1" both mean no offer is chosen: nextOfferId finds no row with that id, falls back
	 * to the first row and saves it. Any other id is looked up directly, and showOffer handles a
	 * cursor with no rows.
	 */
	private void loadCurrentOffer(RemoteViews updateViews, String updateAuction) {
		if (bookmarkType != null) {
			Cursor offerCursor;
			if (updateAuction.equals("0") || updateAuction.equals("-1")) {
				String nextOfferId = nextOfferId(updateAuction);
				offerCursor = database.getOffer(
						bookmarkType, nextOfferId);
			} else {
				offerCursor = database.getOffer(
						bookmarkType, updateAuction);
			}
			offerCursor.moveToFirst();
			showOffer(offerCursor, bookmarkType);
			offerCursor.close();
			if (mCursor != null) {
				mCursor.deactivate();
			}
		}
	}

	/**
	 * The launch, configure, prev and next buttons are always bound; the listing button and the
	 * rest depend on the bookmark type and the state type.
	 */
	private void bindViews(int wId, RemoteViews views, UpdateType type) {
		Intent intentOpenOffers = new Intent(this, Allegro.class);
		intentOpenOffers.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		views.setOnClickPendingIntent(R.id.launchAllegro, PendingIntent.getActivity(this, 0, intentOpenOffers, 0));

		PendingIntent listingsIntent = null;

		// Only BIDS_ACTIVE, SALE_ACTIVE and WATCHED_ACTIVE are accepted here; any other bookmark
		// type throws.
		if (UpdateType.NOT_CONFIGURED != type &&	bookmarkType != null) {
			Intent listingIntent;
			String listingType;
			switch (bookmarkType) {
			case BIDS_ACTIVE:
				listingIntent = buildListingIntent(AuctionType.BIDS_ACTIVE);
				listingType = AuctionType.BIDS_ACTIVE.toString();
				views.setImageViewResource(R.id.listing, R.drawable.bid);
				break;
			case SALE_ACTIVE:
				listingIntent = buildListingIntent(AuctionType.SALE_ACTIVE);
				listingType = AuctionType.SALE_ACTIVE.toString();
				views.setImageViewResource(R.id.listing, R.drawable.hand);
				break;
			case WATCHED_ACTIVE:
				listingIntent = buildListingIntent(AuctionType.WATCHED_ACTIVE);
				listingType = AuctionType.WATCHED_ACTIVE.toString();
				views.setImageViewResource(R.id.listing, R.drawable.ic_observed);
				break;
			default:
				throw new IllegalStateException(
						"Widget service configured with invalid BookmarkType: "
								+ bookmarkType.name());
			}//switch

			if (listingIntent != null && listingIntent.getData() != null) {
				listingIntent.setData(Uri.parse(listingIntent.getData().toString() +
						"&listingType=" + listingType + "&appWidgetId=" + wId));
			}

			listingsIntent = PendingIntent.getActivity(this, 0, listingIntent, 0);

			views.setOnClickPendingIntent(R.id.listing, listingsIntent);
		}

		views.setOnClickPendingIntent(R.id.configure,
				Widget.buildPendingIntent(getApplicationContext(),
				WidgetAction.WIDGET_CONFIG, wId, PendingTarget.GET_ACTIVITY));
		views.setOnClickPendingIntent(R.id.prev,
				Widget.buildPendingIntent(getApplicationContext(),
				WidgetAction.WIDGET_PREV, wId, PendingTarget.GET_UI_SERVICE));
		views.setOnClickPendingIntent(R.id.next,
				Widget.buildPendingIntent(getApplicationContext(),
				WidgetAction.WIDGET_NEXT, wId, PendingTarget.GET_UI_SERVICE));

		switch (type) {
		case NOT_LOGGED_IN:
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			loginIntent.setData(Uri.parse("pl.ixdavia://login" + "?"));
			PendingIntent loginIntentPending = PendingIntent
					.getActivity(this, 0, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.searchResult,
					loginIntentPending);
			views.setOnClickPendingIntent(R.id.refresh,
					loginIntentPending);
			// listingsIntent is still null here when the listing block above was skipped.
			views.setOnClickPendingIntent(R.id.listing,
					listingsIntent);
			break;
		case CONNECTION_ERROR:
			case EMPTY:
			// In these three states both the result area and the refresh button ask the loader
			// service to reload.
			case NOT_CONFIGURED:
			views.setOnClickPendingIntent(R.id.searchResult,
					Widget.buildPendingIntent(getApplicationContext(),
					WidgetAction.UPDATE_ALL, wId, PendingTarget.GET_LOADER_SERVICE));
			if (UpdateType.NOT_CONFIGURED == type) {
				views.setImageViewResource(R.id.listing, R.drawable.transparent_bg);
			}
			views.setOnClickPendingIntent(R.id.refresh,
					Widget.buildPendingIntent(getApplicationContext(),
					WidgetAction.UPDATE_ALL, wId, PendingTarget.GET_LOADER_SERVICE));
			break;
		case LOADING_DATA:
			views.setOnClickPendingIntent(R.id.refresh,
					Widget.buildPendingIntent(getApplicationContext(),
					WidgetAction.UPDATE_ALL, wId, PendingTarget.GET_LOADER_SERVICE));
			break;
		case MULTI_UPDATE:
			// Requires currentOffer, which showOffer sets; the arrows are dimmed at either end of
			// the list, and each check queries the whole list again.
			if (isFirstOffer(currentOffer.getId())) {
				views.setImageViewResource(R.id.prev, R.drawable.left_disabled);
			} else {
				views.setImageViewResource(R.id.prev, R.drawable.left);
			}

			if (isLastOffer(currentOffer.getId())) {
				views.setImageViewResource(R.id.next, R.drawable.right_disabled);
			} else {
				views.setImageViewResource(R.id.next, R.drawable.right);
			}

			views.setOnClickPendingIntent(R.id.refresh,
					Widget.buildPendingIntent(getApplicationContext(),
					WidgetAction.UPDATE_ALL, wId, PendingTarget.GET_LOADER_SERVICE));

			Intent offerIntent;

			// A widgets_in_hd value of 1 sends the offer URI to the main activity; otherwise the
			// offer screen opens directly in a new task.
			boolean tablet = getResources().getInteger(R.integer.widgets_in_hd) == 1;
			if (tablet) {
				offerIntent = new Intent(this, Allegro.class);
				// The URI carries the offer id, the source derived from the BookmarkType of the
				// same name, and transactType OTHER; the offer object itself also travels as an
				// extra keyed by that source's name.
				offerIntent.setData(Uri.parse("pl.ixdavia://viewOffer"
						+ "?oid" + "=" + currentOffer.getId() + "&source" + "="
						+ OfferSource.forBookmarkType(BookmarkType.valueOf(bookmarkType.name())) + "&transactType" + "="
						+ TransactionType.OTHER.name()));

				offerIntent.putExtra("fromWidget", true);
				offerIntent.putExtra(OfferSource.forBookmarkType(BookmarkType.valueOf(bookmarkType.name())).getName(),
						currentOffer);
				offerIntent.putExtra("bookmarkType", bookmarkType);
			} else {
				offerIntent = new Intent(this, OfferViewActivity.class);
				offerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				offerIntent.setData(Uri.parse("pl.ixdavia://viewOffer"
						+ "?oid" + "=" + currentOffer.getId() + "&source" + "="
						+ OfferSource.forBookmarkType(BookmarkType.valueOf(bookmarkType.name())) + "&transactType" + "="
						+ TransactionType.OTHER.name()));

				offerIntent.putExtra("fromWidget", true);
				offerIntent.putExtra(OfferSource.forBookmarkType(BookmarkType.valueOf(bookmarkType.name())).getName(),
						currentOffer);
			}

			PendingIntent offerIntentPI = PendingIntent.getActivity(this,
					0, offerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.searchResult, offerIntentPI);
			break;
		default:
			break;
		}//switch
	}//bindViews

	/**
	 * When logged in, opens the listing URI, in the main activity when widgets_in_hd is 1 and in
	 * the listing screen otherwise; when not logged in, opens the login screen with a
	 * LoginCallback for the type.
	 */
	private Intent buildListingIntent(AuctionType type) {
		ConnectionChecker checker = new ConnectionChecker(this, Allegro.session);
		Intent listingIntent;

		boolean tablet = getResources().getInteger(R.integer.widgets_in_hd) == 1;
		if (checker.isLoggedIn()) {
			if (tablet) {
				listingIntent = new Intent(this, Allegro.class);
				listingIntent.setData(Uri.parse(SearchHelper.listingUri(type)));
			} else {
				listingIntent = new Intent(this, MyAllegroListingActivity.class);
				listingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				listingIntent.setData(Uri.parse(SearchHelper.listingUri(type)));
			}
		} else {
			listingIntent = new Intent(this, LoginActivity.class);
			listingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

			listingIntent.putExtra("loginSuccessfulRunnable",
					new LoginCallback(type));
			listingIntent.setData(Uri.parse("pl.ixdavia://login" + "?"));
		}

		return listingIntent;
	}

	/**
	 * Builds a ListingItem from the named columns and deactivates the cursor before returning, so
	 * callers must read anything else they need first.
	 */
	private static ListingItem offerFromCursor(Cursor cursor) {
		int idIndex = cursor.getColumnIndex("offerId");
		int titleIndex = cursor.getColumnIndex("title");
		int countryIndex = cursor.getColumnIndex("countryId");
		int urlIndex = cursor.getColumnIndex("imageUrl");
		int numberIndex = cursor.getColumnIndex("offers");
		int endingIndex = cursor.getColumnIndex("endingTimeInSeconds");
		int tillEndIndex = cursor.getColumnIndex("secondsTillEnd");
		int priceIndex = cursor.getColumnIndex("buyNowPrice");
		int bidPriceIndex = cursor.getColumnIndex("currentPrice");
		int standardIndex = cursor.getColumnIndex("allegroStandard");

		// A bid price is kept only when it differs from the buy-now price: currentPrice 10 with
		// buyNowPrice 10 gives 0, while 8 with 10 gives 8.
		float bidPrice = 0;
		if (cursor.getFloat(bidPriceIndex) != cursor.getFloat(priceIndex)) {
			bidPrice = cursor.getFloat(bidPriceIndex);
		}

		String url = "";
		if (cursor.getString(urlIndex) != null) {
			url = cursor.getString(urlIndex);
		}

		// An empty or null image URL becomes the fixed fallback URL, and a malformed one becomes
		// null.
		URL imgUrl = null;
		try {
			if (url == null || url.length() <= 0) {
				imgUrl = new URL("http://shop.example");
			} else {
				imgUrl = new URL(url);
			}
		} catch (MalformedURLException e) {
			imgUrl = null;
		}

		// the country id is read but not passed on
		cursor.getInt(countryIndex);
		ListingItem item = new ListingItem(cursor.getString(idIndex),
				cursor.getString(titleIndex), cursor.getFloat(priceIndex),
				bidPrice, cursor.getInt(numberIndex),
				cursor.getLong(tillEndIndex),
				cursor.getLong(endingIndex),
				cursor.getInt(standardIndex) == 1,
				imgUrl);
		cursor.deactivate();
		return item;
	}

	/**
	 * A null cursor or one with no rows selects the EMPTY layout. Otherwise the offer is drawn
	 * with a thumbnail taken from the blob column: a null blob gives a transparent placeholder and
	 * a queued load, fewer than 2 bytes gives the item's own thumbnail or an error icon, and
	 * anything longer is decoded.
	 */
	private void showOffer(Cursor cursor, AuctionType bookmarkType) {
		if (cursor == null || cursor.getCount() == 0) {
			updateType = UpdateType.EMPTY;
			remoteViews = new RemoteViews(getPackageName(), R.layout.widget_not_logged);

			Widget.buildUpdate(this, remoteViews, null, updateType, null, bookmarkType, false);
		} else {
			updateType = UpdateType.MULTI_UPDATE;
			remoteViews = new RemoteViews(this.getPackageName(), R.layout.widget);

			int thumbIndex = cursor.getColumnIndex("thumbnail");
			// Read before offerFromCursor, which deactivates the cursor.
			sellerId = cursor.getLong(cursor.getColumnIndex("sellerId"));
			byte[] thumbData = cursor.getBlob(thumbIndex);

			currentOffer = offerFromCursor(cursor);

			Bitmap thumb;
			if (thumbData == null) {
				thumb = BitmapFactory.decodeResource(getResources(),
						R.drawable.transparent_bg);
				if (!refreshRequested) {
					needThumbLoad = true;
				}
			} else if (thumbData.length < 2) {
				thumb = BitmapFactory.decodeResource(getResources(),
						R.drawable.stat_notify_sync_error);
				if (currentOffer.getThumbnail() != null) {
					thumb = currentOffer.getThumbnail();
				} else {
					thumb = BitmapFactory.decodeResource(getResources(),
							R.drawable.stat_notify_sync_error);
				}
			} else {
				thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
			}

			Widget.buildUpdate(this, remoteViews, currentOffer, UpdateType.MULTI_UPDATE, thumb, bookmarkType, false);
		}
	}

	/**
	 * Returns the id one row before the given one and saves it. There is no wraparound: with
	 * offers A, B, C, B gives A, A stays A, and an unknown id gives A. An empty list returns "-1"
	 * without saving.
	 */
	private String previousOfferId(String updateAuction) {
		if (bookmarkType != null) {
			mCursor = database.getOffers(bookmarkType);
			mCursor.moveToFirst();
			if (mCursor.getCount() > 0) {
				int offerIdIndex = mCursor.getColumnIndex("offerId");

				do {
					if (mCursor.getString(offerIdIndex).equals(updateAuction)) {
						if (mCursor.moveToPrevious()) {
							saveCurrentOffer(mCursor.getString(offerIdIndex));

							return mCursor.getString(offerIdIndex);
						} else {
							mCursor.moveToFirst();
							saveCurrentOffer(mCursor.getString(offerIdIndex));
							return mCursor.getString(offerIdIndex);
						}

					}
				} while (mCursor.moveToNext());

				if (mCursor.moveToFirst()) {
					saveCurrentOffer(mCursor.getString(offerIdIndex));
					return mCursor.getString(offerIdIndex);
				}
			}
		}

		return "-1";
	}

	private void saveCurrentOffer(String auctionId) {
		SharedPreferences.Editor prefEdit = prefs.edit();
		prefEdit.putString(String.valueOf(stateWidgetId), auctionId);
		prefEdit.commit();
	}

	/**
	 * Mirror of previousOfferId, but it first closes any earlier mCursor. With offers A, B, C, B
	 * gives C, C stays C, and an unknown id gives A.
	 */
	private String nextOfferId(String updateAuction) {
		if (bookmarkType != null) {
			if (mCursor != null) {
				mCursor.close();
			}
			mCursor = database.getOffers(bookmarkType);
			mCursor.moveToFirst();
			if (mCursor.getCount() > 0) {
				int offerIdIndex = mCursor.getColumnIndex("offerId");

				do {
					if (mCursor.getString(offerIdIndex).equals(updateAuction)) {
						if (mCursor.moveToNext()) {
							saveCurrentOffer(mCursor.getString(offerIdIndex));
							return mCursor.getString(offerIdIndex);
						} else {
							mCursor.moveToLast();
							saveCurrentOffer(mCursor.getString(offerIdIndex));
							return mCursor.getString(offerIdIndex);
						}

					}
				} while (mCursor.moveToNext());

				if (mCursor.moveToFirst()) {
					saveCurrentOffer(mCursor.getString(offerIdIndex));
					return mCursor.getString(offerIdIndex);
				}
			}
		}

		return "-1";
	}

	/**
	 * True only when the id is found on the first row; an id that is not found returns false,
	 * which leaves the prev arrow enabled.
	 */
	private boolean isFirstOffer(String updateAuction) {
		if (bookmarkType != null) {
			Cursor c = database.getOffers(bookmarkType);
			boolean first = false;
			if (c.getCount() > 0) {
				c.moveToFirst();
				int offerIdIndex = c
						.getColumnIndex("offerId");

				do {
					if (c.getString(offerIdIndex).equals(updateAuction)) {
						if (c.moveToPrevious()) {
							first = false;
						} else {
							first = true;
						}

						break;
					}
				} while (c.moveToNext());
			}

			c.close();

			return first;
		}

		return false;
	}

	/**
	 * True only when the id is found on the last row; an id that is not found returns false.
	 */
	private boolean isLastOffer(String updateAuction) {
		if (bookmarkType != null) {
			Cursor c = database.getOffers(bookmarkType);
			boolean last = false;
			if (c.getCount() > 0) {
				c.moveToFirst();
				int offerIdIndex = c
						.getColumnIndex("offerId");

				do {
					if (c.getString(offerIdIndex).equals(updateAuction)) {
						if (c.moveToNext()) {
							last = false;
						} else {
							last = true;
						}

						break;
					}
				} while (c.moveToNext());
			}

			c.close();

			return last;
		}

		return false;
	}
}//class
