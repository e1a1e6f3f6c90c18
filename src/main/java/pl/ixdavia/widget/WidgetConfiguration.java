package pl.ixdavia.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.AuctionType;
import pl.ixdavia.util.Analytics;

public class WidgetConfiguration extends Activity {
	private static final String TAG = WidgetConfiguration.class
			.getSimpleName();

	/**
	 * Default values for update in minutes.
	 */
	public static final Integer[] refreshDurations = { 1, 15, 30, 60, 24 * 60,
			-1 };

	/**
	 * Current id for this widget
	 */
	int widgetId;
	/**
	 * Current shared preferences for this widget
	 */
	SharedPreferences prefs;
	/**
	 * Account type for this widget
	 */
	AuctionType accType;

	/**
	 * Action that has to be done after application start.
	 */
	private WidgetAction action;

	/**
	 * Map spinner position to account type.
	 */
	AuctionType getAccountType(int position) {
		// Positions follow the spinner labels set in onCreate: observed, bidding, selling. Any
		// other position gives null.
		AuctionType type;
		switch (position) {
		case 0:
			type = AuctionType.WATCHED_ACTIVE;
			break;
		case 1:
			type = AuctionType.BIDS_ACTIVE;
			break;
		case 2:
			type = AuctionType.SALE_ACTIVE;
			break;
		default:
			type = null;
			break;
		}
		return type;
	}

	/**
	 * Ask UI service to set the listing icon of given widget.
	 */
	void requestListingIcon(int widgetId) {
		Intent intent = new Intent(this, WidgetService.class);
		intent.setAction(WidgetAction.SET_LISTING_ICON.name());
		intent.putExtra("updateType", UpdateType.SINGLE_UPDATE.name());
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		startService(intent);
	}

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		prefs = getSharedPreferences("WidgetPrefs",
				Context.MODE_PRIVATE);

		setContentView(R.layout.widget_configuration);
		// Find the widget id from the statement
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without the extra, widgetId keeps its previous value, which is 0 for a new activity.
		if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);

		}
		/*
		 * Result is cancelled by default.
		 */
		Intent widgetIntent = new Intent();
		widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// Cancelled is set first, so leaving before saving reports a cancelled configuration to
		// the widget host, which then drops the new widget.
		setResult(RESULT_CANCELED, widgetIntent);

		action = WidgetAction.fromName(intent.getAction());

		// WIDGET_CONFIG reconfigures an existing widget. The stored account type is loaded and the
		// button becomes a save button.
		if (action != null && WidgetAction.WIDGET_CONFIG == action) {
			widgetId = Integer.valueOf(intent.getIntExtra(
					AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
			StringBuilder stringBuilder = new StringBuilder();
			accType = AuctionType.fromName(prefs.getString(PreferenceKeys.accountTypeKey(stringBuilder, widgetId),
					AuctionType.WATCHED_ACTIVE.toString()));
			Button addWidget = (Button) findViewById(R.id.addWidget);
			addWidget.setText(getString(R.string.saveWidget));
		} else {
			accType = AuctionType.WATCHED_ACTIVE;
		}

		String[] s = { getString(R.string.observed),
				getString(R.string.bidOngoing), getString(R.string.sellOngoing) };

		final Spinner spnAuctionType = (Spinner) findViewById(R.id.spnAuctionType);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, s);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnAuctionType.setAdapter(adapter);
		int pos = -1;
		switch (accType) {
		case WATCHED_ACTIVE:
			pos = 0;
			break;
		case BIDS_ACTIVE:
			pos = 1;
			break;
		case SALE_ACTIVE:
			pos = 2;
			break;
		}
		spnAuctionType.setSelection(pos);
		spnAuctionType.setOnItemSelectedListener(new AuctionTypeListener(this));

		final Spinner spnRefreshTime = (Spinner) findViewById(R.id.spnFrequency);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.widget_refresh_durations));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnRefreshTime.setAdapter(adapter);
		spnRefreshTime
				.setSelection(findDurationIndex(), true);
		spnRefreshTime
				.setOnItemSelectedListener(new DurationListener(this));

		// Set listeners to perform actions on buttons
		Button addWidget = (Button) findViewById(R.id.addWidget);
		addWidget.setOnClickListener(new AddWidgetClickListener(
				this));
	}

	public final int countOffers() {
		// Counts the stored offers for the selected account type. It is 0 when no type is
		// selected.
		int offersCounter = 0;
		if (accType != null) {
			// Get the offers for the selected account type.
			OfferDatabase database = new OfferDatabase(this);
			database.open();
			Cursor cursor = database.queryOffers(accType);

			offersCounter = cursor.getCount();

			cursor.close();
			database.close();

		}
		return offersCounter;
	}

	/**
	 * Find duration of update as index of a spinner.
	 * 
	 * @return
	 */
	private int findDurationIndex() {
		// Indexes into refreshDurations double as spinner positions, so its order must match
		// R.array.widget_refresh_durations. A stored 30 gives index 2. A missing key reads 0,
		// which is not listed, so index 4 (24 * 60, one day) is used.
		StringBuilder stringBuilder = new StringBuilder();
		int duration = prefs.getInt(PreferenceKeys.durationKey(stringBuilder, widgetId),
				0);
		final int DEFAULT_4=4;
		int idx = DEFAULT_4;
		for (int i = 0; i < refreshDurations.length; i++) {
			if (refreshDurations[i] == duration) {
				idx = i;
				break;
			}
		}
		return idx;
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getInstance();
		Analytics.stopTracking();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
        Analytics.getInstance().trackPageView(this,"/WidgetConfiguration");
	}
}
