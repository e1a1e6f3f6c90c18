/*
 * Runs the screen for adding a stripe. An intent whose data authority is "addStripe" fills the
 * type spinner from the tile manager's dictionary and attaches the type and add-button listeners.
 * loadStripeValues rebuilds the value spinner for a chosen type, and saveStripe stores the chosen
 * ids. Both helpers are static and take the activity because the listener and runnable classes
 * share its package-visible fields (selected ids, selectedKeys, mHandler, tileManager). A search
 * intent with no data goes to SearchHelper, and the lifecycle methods report to the helper,
 * analytics and the Facebook event logger.
 */
package pl.ixdavia.main.tiles;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Spinner;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.Allegro;
import pl.ixdavia.common.ChoiceAdapter;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.main.TileManager;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class AddTilesActivity extends FragmentActivity
{
	private ActivityDelegate	activityHelper;
	Handler						mHandler;

	/*
	 * data 
	 */	
	private String		authority;
	/**
	 * -1 means nothing is chosen. loadStripeValues puts selectedTypeId back to -1 when it receives
	 * a type id of 0 or less.
	 */
	int selectedTypeId = -1, selectedValueId = -1;
	
	TileManager tileManager;
	/**
	 * Holds the dictionary keys in the same order as the value spinner's entries after its leading
	 * "choose" item, so spinner position p matches index p-1 here.
	 */
	LinkedList selectedKeys;
	
	/*
	 * Stripe handling
	 */
	static void saveStripe(AddTilesActivity activity)
	{
		// The new row's position is the current row count plus one: with 3 stored stripes it gets
		// 4, and with a null cursor it stays 0. The database is opened and closed within this
		// call.
		StripeDatabase db = new StripeDatabase(activity);
		db.open();
		int position = 0;
		Cursor cursor = db.queryStripes();
		if (cursor != null)
		{
			position = cursor.getCount() + 1;
			cursor.close();
		}
		db.insertStripe(position, activity.selectedTypeId, activity.selectedValueId);
		db.close();
	}

	/**
	 * A type id above zero rebuilds selectedKeys and the value list from the dictionary. Any other
	 * id clears the type selection. In both cases the spinner change is posted through mHandler
	 * rather than applied here, and the value listener is attached afterward.
	 */
	static void loadStripeValues(AddTilesActivity activity, int typeId)
	{
		Spinner spinner = (Spinner) activity.findViewById(R.id.stripeTypeValues);
		if (typeId > 0)
		{
			List valueList = new LinkedList();
			activity.selectedKeys = new LinkedList();
			LinkedHashMap valueMap = activity.tileManager.getDictionary().getStripeValues(typeId);
			// This placeholder at position 0 is why real entries sit one index ahead of their keys
			// in selectedKeys.
			valueList.add(activity.getString(R.string.choose));
			for (Object item : valueMap.entrySet())
			{
				Map.Entry entry = (Map.Entry) item;
				valueList.add(entry.getValue());
				activity.selectedKeys.add(entry.getKey());
			}
			ChoiceAdapter adapter = new ChoiceAdapter(activity, valueList);
			activity.mHandler.post(new ShowStripeValuesRunnable(activity, spinner, adapter));
		}
		else
		{
			activity.selectedTypeId = -1;
			activity.mHandler.post(new ResetStripeValuesRunnable(activity, spinner));
		}
		spinner.setOnItemSelectedListener(new StripeValueSelectedListener(activity));
	}

	/*
	 * Activity Lifecycle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_stripe);
		
		activityHelper = new ActivityHelperImpl(this, 0, 1);

		// Created before handleIntent so that loadStripeValues always has a handler to post to.
		mHandler = new Handler();
		// Must exist before handleIntent, which reads stripe types from its dictionary.
		tileManager = new TileManager(this, Allegro.tileSource);
					
		handleIntent(getIntent());
	}

	@Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent(intent);
    }
	

	private void handleIntent(Intent intent) 
	{
		Uri data = intent.getData();
		if (data != null)
		{
			authority = data.getAuthority();
			if (authority.equals("addStripe"))
			{
				Spinner spinner = (Spinner) findViewById(R.id.stripeTypes);
				LinkedHashMap dataMap = tileManager.getDictionary().getStripeTypes();
				List stripeList = new LinkedList();
				stripeList.add(getString(R.string.choose));
				// Types are read by Integer key 1 through size, so the list follows key order
				// rather than the map's insertion order.
				for (int i = 1; i < dataMap.size() + 1; i++) stripeList.add(dataMap.get(i));
				ChoiceAdapter adapter = new ChoiceAdapter(this, stripeList);
				spinner.setAdapter(adapter);
				spinner.setOnItemSelectedListener(new StripeTypeSelectedListener(this));
				
				Button btn = (Button) findViewById(R.id.add);
				btn.setOnClickListener(new AddStripeClickListener(this));

			} 
		}		
		else if (Intent.ACTION_SEARCH.equals(intent.getAction()))
		{
			SearchHelper.search(this, intent.getStringExtra(SearchManager.QUERY));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean evHandled = false;
		// Only a first, non-repeated back press is looked at. It is consumed only when the
		// helper's menu is showing; otherwise default back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			if (activityHelper.isMenuVisible())
			{
				activityHelper.hideMenu(); // close menu if it's onscreen
				evHandled = true;
			}
		}

		return evHandled ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		activityHelper.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		activityHelper.onResume();
		super.onResume();
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Analytics.getInstance().stopSession();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Analytics.getInstance().trackPageView(this, "/AddStripe");
	}
}
