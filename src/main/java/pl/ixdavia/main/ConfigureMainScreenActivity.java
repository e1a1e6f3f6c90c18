/*
 * Lets the user reorder the main-screen tiles and switch each one on or off in a drag-and-drop
 * list, and stores the result when the screen is left. Tiles are loaded into a TilesAdapter bound
 * to the TouchInterceptor list, with this activity's drop listener and draggable-view controller
 * attached. Loading runs for a "configure" URI intent and again on every resume. onPause writes
 * each adapter row back to StripeDatabase in list order, but only when the adapter reports
 * changes, and then commits through a fresh TileManager.
 */
package pl.ixdavia.main;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.data.TileStore;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.main.tiles.StripeDatabase;
import pl.ixdavia.main.tiles.Tile;
import pl.ixdavia.main.tiles.TilesAdapter;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

/**
 * Allows tiles on main screen to be configured - order and visibility.
 */
public class ConfigureMainScreenActivity extends FragmentActivity
{
	/**
	 * Replaced by every loadTiles call; onPause reads its rows and its change flag to decide what
	 * to store.
	 */
	TilesAdapter tilesAdapter;

	private ActivityDelegate activityHelper;
	private Handler mHandler;

	private String authority;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_configuration);

		activityHelper = new ActivityHelperImpl(this, 0, 2);
		activityHelper.init();

        mHandler = new Handler();

        Intent intent = getIntent();
        handleIntent(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * A data URI takes precedence: only the authority "configure" loads tiles, other authorities
	 * do nothing, and the search action is checked only when the intent has no URI.
	 */
	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		if(uri != null){
			authority = uri.getAuthority();
			if(authority.equals("configure")){
				loadTiles();
			}
		}else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			SearchHelper.handleSearchIntent(this, intent.getStringExtra(SearchManager.QUERY));
        }
	}

	private void loadTiles(){
		TouchInterceptor listView = (TouchInterceptor) this
				.findViewById(R.id.tile_pages_list);
		TileManager tileManager = new TileManager(this, Allegro.tileSource);
		tilesAdapter = new TilesAdapter(this, tileManager);
		listView.setAdapter(tilesAdapter);
		listView.setDropListener(new TileDropListener(this));
		listView.setDraggableViewController(new TileDraggableController(this));
	}

	@Override
	protected void onResume()
	{
		activityHelper.onResume();

		super.onResume();

		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));

		// Builds a new adapter from a new TileManager each time the screen returns, including
		// right after the load that onCreate triggers for a configure intent.
		loadTiles();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (tilesAdapter.hasChanges()) {
			TileManager tileManager = new TileManager(this, Allegro.tileSource);
			TileStore tileStore = tileManager.getTileStore();

            StripeDatabase db = new StripeDatabase(this);
            // Clearing first and then saving one stripe per row makes the stored positions equal
            // the list indexes; e.g. three rows become stripes 0, 1 and 2, with flag 1 for enabled
            // rows and 0 for disabled ones.
            db.clearStripes();
            for(int i = 0; i < tilesAdapter.getCount(); i++){
                TileItem tileItem = (TileItem) tilesAdapter.getItem(i);
                // The tile is looked up by the row's id in the store of the new TileManager, and
                // the tile's own id is what gets saved.
                Tile tile = tileStore.getTile(tileItem.getId());
                db.saveStripe(i, tileItem.isEnabled()? 1 : 0, tile.getId());
            }
            // The commit runs only after every stripe has been written, and the database is closed
            // after that.
            tileManager.commit(true);
            db.close();
        }

        this.activityHelper.onPause();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// An OK result for request 0 marks the user as logged in, and an OK result for request 2
		// hands the returned data to an image search handler; any other code or result reaches
		// only the superclass.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
			activityHelper.getLoginManager().setState(LoginState.LOGGED_IN);
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
        	ImageSearchHandler handler = new ImageSearchHandler(this, mHandler, false);
        	handler.handleResult(data, false);
        }
		super.onActivityResult(requestCode, resultCode, data);
	}


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        switch (keyCode)
        {
            // Back is consumed only on the first key-down of a press and only when the helper can
            // go back; otherwise control falls through to the default case and the platform
            // handling.
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && this.activityHelper.canGoBack())
                {
                    this.activityHelper.goBack();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop()
    {
    	super.onStop();
    	// Screen tracking starts in onStart and stops here, so it covers the time the screen is
    	// visible.
    	Analytics.getTracker().stopTracking();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Analytics.getTracker().trackScreen(this, "/ConfigureMainScreen");
    }
}
