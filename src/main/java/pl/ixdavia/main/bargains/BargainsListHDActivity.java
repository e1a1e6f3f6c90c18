/*
 * Shows bargains from a "showBargains" intent in a ListView with an exit button and a coloured
 * header. The items are built the same way as in BargainsActivity, but the adapter is bound
 * straight to the list instead of a fragment. The activity finishes instead of showing anything
 * when it is relaunched from history or restored from saved state, and it also finishes on any
 * configuration change it receives. ItemClickListener and ExitClickListener, both given this
 * activity, handle item clicks and the exit button.
 */
package pl.ixdavia.main.bargains;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.LinkedList;

import pl.ixdavia.comm.webapi.Bargain;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;
import pl.ixdavia.util.ViewMode;

public class BargainsListHDActivity extends Activity {

	BargainsAdapter bargainsAdapter;

    private ArrayList<String> bargainsNames;
	private Handler mHandler;
	private String authority;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bargains_list_hd);
        mHandler = new Handler();

        Intent intent = getIntent();
        // A launch from history or a restore from saved state finishes at once, so the intent's
        // extras are not processed again.
        if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0 || savedInstanceState != null){
            finish();
        }else{
            handleIntent(intent);
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		if(uri != null){
			authority = uri.getAuthority();
			if(authority.equals("showBargains")){

                bargainsNames = intent.getStringArrayListExtra("bargainsNamesList");
                LinkedList bargainsItemList = new LinkedList();
                // For each name in order, adds a header followed by that name's bargains, read
                // from the extra keyed by the name.
                for(String offerName : bargainsNames){
                    ArrayList<Bargain> bargains = intent.getParcelableArrayListExtra(offerName);
                    bargainsItemList.add(new BargainsHeaderItem(offerName));
                    for(Bargain bargain : bargains){
                        bargainsItemList.add(new BargainItem(bargain));
                    }
                }
                bargainsAdapter = new BargainsAdapter(this, mHandler, bargainsItemList, ViewMode.LIST_VIEW);
                bargainsAdapter.load();

				((ImageView) findViewById(R.id.exit)).setOnClickListener(new ExitClickListener(this));

				TextView header = (TextView) findViewById(R.id.bargainsHeader);
				// The header reads the unique string, then the deals string in the dealsGreen
				// colour, then the forYou string, all upper-cased and separated by spaces.
				SpannableStringBuilder s = new SpannableStringBuilder();
				SpannableString dealsSpan = new SpannableString(getString(R.string.deals).toUpperCase());
				dealsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dealsGreen)), 0, dealsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				s.append(getString(R.string.unique).toUpperCase())
				.append(" ")
				.append(dealsSpan)
				.append(" ")
				.append(getString(R.string.forYou).toUpperCase());
				header.setText(s);

				ListView bargainsListView = (ListView) findViewById(R.id.bargainsList);
				bargainsListView.setAdapter(bargainsAdapter);
				bargainsListView.setOnItemClickListener(new ItemClickListener(this));
			}
		}else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			SearchHelper.handleSearchIntent(this, intent.getStringExtra(SearchManager.QUERY));
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// Any configuration change delivered here closes the screen instead of laying it out
		// again.
		finish();
	}

    @Override
    protected void onStop()
    {
    	super.onStop();
    	Analytics.getTracker().stopTracking();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Unlike the other screens, this one tracks through trackScreenView with an extra true
        // flag.
        Analytics.getTracker().trackScreenView(this, "/BargainsListHD", true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reports app activation to the app events logger on every resume.
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }
}
