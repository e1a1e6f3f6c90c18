/*
 * Shows a full HTML description in a zoomable WebView. When the URI authority is
 * "showFullDescription", it loads the "description" extra as page content and shows loading
 * progress in a progress bar. An exit image closes the screen. It is a plain Activity with no
 * delegate and no search handling. Screen tracking runs in onStart, analytics flush in onStop, and
 * a Facebook app activation is logged on resume.
 */
package pl.ixdavia.offer.parameters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.offer.CloseClickListener;
import pl.ixdavia.offer.ProgressChromeClient;
import pl.ixdavia.util.Analytics;

public class UserDescriptionHDActivity extends Activity {

	private String authority;
	private String description;
 	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before handleIntent, because handleIntent looks up the WebView,
		// progress bar and exit image in it.
		setContentView(R.layout.user_description_hd);
		
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// must store the new intent unless getIntent() will return the old one
		handleIntent(intent);
	}
	
	private void handleIntent(Intent intent) {
		Uri data = intent.getData();
		if (data != null) {
			authority = data.getAuthority();
			// Views are configured only for this authority. Any other URI, or an intent without
			// data, leaves an unconfigured page.
			if (authority.equals("showFullDescription")) {
				description = intent.getStringExtra("description");

				final WebView imageWebView = (WebView) findViewById(R.id.descriptionView);
				final ProgressBar progressBar = (ProgressBar) findViewById(R.id.descriptionViewProgressBar);

				WebSettings webSettings = imageWebView.getSettings();
				// The chrome client receives the progress bar so that page loading progress can be
				// reflected in it.
				imageWebView.setWebChromeClient(new ProgressChromeClient(this, progressBar));
				
				webSettings.setBuiltInZoomControls(true);
				// Overview mode combined with a wide viewport makes the WebView start zoomed out
				// to fit the content width. The built-in zoom controls above then let the user
				// zoom back in.
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setUseWideViewPort(true);
				
				// The HTML is loaded from the string with a null base URL, so relative links or
				// images in the description have no base to resolve against.
				imageWebView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);

				((ImageView)findViewById(R.id.exit)).setOnClickListener(new CloseClickListener(this));
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getTracker();
		Analytics.flush();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Analytics.getTracker().trackScreen(this, "/UserFullDescription", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
	}
	
}
