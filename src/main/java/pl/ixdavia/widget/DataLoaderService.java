package pl.ixdavia.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.ConnectionChecker;
import pl.ixdavia.comm.webapi.ApiError;
import pl.ixdavia.comm.webapi.AuctionType;
import pl.ixdavia.comm.webapi.ListingItem;
import pl.ixdavia.comm.webapi.OfferListRequest;
import pl.ixdavia.comm.webapi.SessionException;
import pl.ixdavia.common.errors.ServiceException;

/**
 * Loads offers data to database. Runs in a separate thread. Communicates with widget when database is ready for
 * reading and displaying offer data.
 *
 */
public class DataLoaderService extends IntentService {
	private static final String TAG = DataLoaderService.class.getSimpleName();
	
	private OfferDatabase database;
    private String lastUpdateStamp;
    private SharedPreferences prefs;
	private UpdateType updateType;
	private Cursor mCursor;
	private AuctionType accountType;
	private AppWidgetManager widgetManager;
	private ArrayList<String> offerIds;

	
	int loadedCount = 0;

	
	public DataLoaderService() {
		super(TAG);
	}

	/**
	 * Runs on the IntentService worker thread, one intent at a time. With no connection it only
	 * reports that and never opens the database.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		ConnectionChecker connChecker = new ConnectionChecker(this, Allegro.apiClient);
		if (!connChecker.isConnected()) {
			// no connection available
			PreferenceKeys.handleNoConnection(this);
		} else {
	
			// Init settings
			this.widgetManager = AppWidgetManager.getInstance(this);
			database = new OfferDatabase(this);
			database = database.open();

			prefs = getApplicationContext().getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);

			offerIds = new ArrayList<String>();
			StringBuilder keyBuilder=new StringBuilder();
			// An intent without a widget id falls back to the last configured widget. The id is -1
			// when neither is known.
			int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			if (widgetId == -1) {
				widgetId = prefs.getInt("lastConfWidgetId", -1);
			}
			
			try{
			// The account type is stored per widget. A missing key, or a name that makes fromName
			// throw IllegalArgumentException, ends as WATCHED_ACTIVE.
			accountType = AuctionType.fromName(prefs.getString(PreferenceKeys.accountTypeKey(keyBuilder,widgetId), AuctionType.WATCHED_ACTIVE.name()));
			}catch (IllegalArgumentException iae) {accountType=AuctionType.valueOf(AuctionType.WATCHED_ACTIVE.name());}
			updateType = UpdateType.fromName(intent.getStringExtra("type"));
			if (updateType == null)
				updateType = UpdateType.SINGLE_UPDATE;
			
			// recently loaded offers
			try{
			// The stamp under the bare widget id key may be stored as a long. getString then
			// throws ClassCastException, and the long is read and turned into text instead. A
			// missing key gives "0".
			lastUpdateStamp = prefs.getString(String.valueOf(widgetId), "0");
			}catch (ClassCastException e) 
			{
				Long tempLong = prefs.getLong(String.valueOf(widgetId), 0);
				lastUpdateStamp=String.valueOf(tempLong);
			}
			// actions for received intents
			WidgetAction action = WidgetAction.fromName(intent.getAction());
			Log.d(TAG, "action " +intent.getAction());
			try {
				switch (action) {
				case LOAD_THUMB:
					// start widget service to display thumbnails of loaded
					// offers
					PreferenceKeys.loadThumbnails(database, accountType, lastUpdateStamp);
					Intent widgetServiceIntent = new Intent(this, WidgetService.class);
					widgetServiceIntent.setAction(WidgetAction.WIDGET_REFRESH.name());
					widgetServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
					this.startService(widgetServiceIntent);
					break;
				case UPDATE_ALL:
					AppWidgetManager manager = widgetManager;
					actionUpdateAll(widgetId);
				}
			} catch (IOException e) {
				Log.e(TAG, "" + e);
			} catch (JSONException e) {
				Log.e(TAG, "" + e);
				// The finally block still runs after this return, so the cursor is closed.
				return;
			} finally {
				closeCursor();
			}
		}
	}

	/**
	 * Close database cursor.
	 */
	private void closeCursor() {
		if (mCursor != null)
			mCursor.close();
	}

	/**
	 * Load all offers to database. Loading data from API. Then delete or update
	 * offers in db.
	 *
	 * @param widgetId
	 */
	private void actionUpdateAll(int widgetId) {
		// check for data from database
		if (accountType != null) {
			// mCursor holds the offers stored before the download. sendRefresh deletes its rows
			// that are absent from offerIds, and the error paths read its count.
			database.open();
			// Get the offers for the selected account type.
			mCursor = database.queryOffers(accountType);
			Log.d(TAG, "actionUpdateAll accType: " + accountType);
			
			/*
			 * Now connect to the remote service (Allegro API) to get some data
			 * - add it to database.
			 */
			try {
					loadedCount = 0;
					OfferListRequest offerListRequest = new OfferListRequest(this,Allegro.apiClient,accountType,10);
				    // The do-while makes at least one request run. One refresh follows the last
				    // page, so stale offers are removed only after all pages are saved.
				    do {
						offerListRequest.execute();
						final LinkedList items = offerListRequest.getItems();
						// Summed over all pages of this update. sendRefresh wipes
						// the account's offers only while it is 0.
						loadedCount += items.size();
						
						saveOffers(items);
						
				    }
					while (offerListRequest.hasMore());
					sendRefresh(WidgetAction.REFRESH_ALL, updateType , widgetId);
				
			} catch (ApiError e) {
				// A login failure shows NOT_LOGGED_IN. Other API errors show a connection error
				// only when isCountInvalid holds for mCursor.
				if (e.isNotLoggedIn()) {
					sendRefresh(WidgetAction.REFRESH_ALL, UpdateType.NOT_LOGGED_IN, widgetId);
				} else {
					sendErrorIfNeeded(widgetId, isCountInvalid(mCursor));
				}
			} catch (SessionException e) {
				sendRefresh(WidgetAction.REFRESH_ALL, UpdateType.NOT_LOGGED_IN, widgetId);
				
			} catch (ServiceException | IOException | InterruptedException e) {
				sendErrorIfNeeded(widgetId, isCountInvalid(mCursor));
			}
		}
	}

	/**
	 * Save new offers in database. Find items, that exists in DB and should be
	 * update.
	 * 
	 * @param pCursor
	 *            items got from Allegro API
	 */
	private void saveOffers(LinkedList pCursor) {
		if (accountType != null) {
			// update offers and save them in the database
			
			for (int i=0;i<pCursor.size();i++) {
				// Each item is looked up on its own to choose between update and insert. The stored
				// position counts over all pages of this update.
				ListingItem aListingItem=(ListingItem)pCursor.get(i);
				offerIds.add(aListingItem.getId());
				int position = offerIds.size() - 1;
					database.open();
					Cursor tempCursor = database.queryOffer(accountType,aListingItem.getId());
					//is offer already in database? if so, then do update, if not, then simply insert
					if (tempCursor != null && tempCursor.getCount() > 0) {
						Log.d(TAG, "update "+aListingItem.getName());					
						database.updateOffer(accountType,aListingItem,position);
					} else {
						database.insertOffer(accountType,aListingItem,position);
					}
					if (tempCursor != null)
						tempCursor.close();
				
			}
		}
	}
	

	/**
	 * Send connection error when the given flag is set.
	 *
	 * @param widgetId
	 * @param noOffers
	 */
	private void sendErrorIfNeeded(int widgetId, boolean noOffers) {
		if (noOffers) {
			sendRefresh(WidgetAction.REFRESH_ALL, UpdateType.CONNECTION_ERROR, widgetId);
		}
	}
	
	
	/**
	 * Return true when the cursor reports no offers.
	 *
	 * @param cursor
	 * @return
	 */
	private static boolean isCountInvalid(Cursor cursor) {
		return cursor.getCount() <= 0;
	}

	/**
	 * Sends request to start UI service for updating all widgets data.
	 * 
	 * @param action
	 * @param type
	 * @param widgetId
	 */
	private void sendRefresh(WidgetAction action, UpdateType type, int widgetId) {
		// Stale rows are deleted only with a non-empty offerIds and REFRESH_ALL. With an empty
		// offerIds and nothing loaded, all offers of the account type are deleted. The UI service
		// is started in every case.
		database.open();
		if (accountType != null) {
			if (this.offerIds.size() != 0) {
				if (WidgetAction.REFRESH_ALL == action) {
					// delete unused offers from db.
					// 1. go through all offers in db and check if it exists in
					// new list (offerIds)
					if (mCursor.moveToFirst()) {
						int idCol = mCursor.getColumnIndex("offerId");
						do {
							boolean contains = false;
							String item = mCursor.getString(idCol);
							for (String id : offerIds) {
								if (item.equals(id)) {
									contains = true;
									break;
								}
							}
							if (!contains) {
								// 2. Remove offer not in received list.
								database.deleteOffer(accountType,mCursor.getString(idCol));
								Log.d(TAG,"Delete: "+mCursor.getString(idCol));
							}
						} while (mCursor.moveToNext());
					}
				}
			} else { 	// Nothing to remove
				if (loadedCount==0) {
					database.deleteOffers(accountType);
				}
			}
		}

		startService(buildServiceIntent(this, action, type, widgetId));
	}

	/**
	 * Create intent with parameters for UI service.
	 * 
	 * @param context
	 * @param action
	 * @param updateType
	 * @param widgetId
	 * @return
	 */
	public static Intent buildServiceIntent(Context context, WidgetAction action, UpdateType updateType, int widgetId) {
		// The update type travels as its enum name under "updateType", so the receiver must parse
		// it by name.
		Intent uiService = new Intent(context, WidgetService.class);
		uiService.setAction(action.name());
		uiService.putExtra("updateType", updateType.name());
		uiService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return uiService;
	}

}
