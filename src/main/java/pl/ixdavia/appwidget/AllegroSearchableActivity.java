/*
 * Invisible activity that turns a search-widget intent into a category search and then closes. A
 * "SearchClick" action opens the search with no query, while ACTION_SEARCH passes the
 * SearchManager.QUERY extra as the filter. Any other action only finishes. The lifecycle hooks log
 * app activation on resume, track a screen view on start and flush analytics on stop.
 */
package pl.ixdavia.appwidget;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.util.Navigator;

public class AllegroSearchableActivity extends AppCompatActivity implements SearchManager.OnDismissListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent.getAction().equals("SearchClick")) {
            // Both null arguments start the category search with no filter, which is the plain
            // search-button path.
            Navigator.startCategorySearch(this, null, null);
        } else if (intent.getAction().equals(Intent.ACTION_SEARCH)) {
            final String filter = intent.getStringExtra(SearchManager.QUERY);
            Navigator.startCategorySearch(this, filter, null);
        }
        finish();
        ((SearchManager) getSystemService(Context.SEARCH_SERVICE)).setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    protected void onStop() {
        // Pending analytics are flushed on each stop, because the activity finishes right after it
        // is created.
        AnalyticsManager.getInstance().flushAll();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().trackScreen("/SearchFromWidget");
    }
}
