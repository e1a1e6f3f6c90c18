/*
 * Shows an original image from a showOriginalImage link in a zoomable WebView, with a close button
 * and a progress bar given to the chrome client. The image address is the link's imageUrl query
 * parameter. A launch from the recents history, or a recreation with saved state, closes the
 * activity at once without showing anything. Starting and stopping the screen report to analytics,
 * and resuming reports activation to the Facebook SDK.
 */
package pl.ixdavia.offer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cz.aukro.R;

import pl.ixdavia.util.Analytics;

public class OriginalImageHDActivity extends Activity {

    private String authority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.original_image_hd);
        Intent intent = getIntent();
        // Either condition closes the activity straight away, so handleIntent runs only on a fresh
        // launch.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0 || savedInstanceState != null) {
            finish();
        } else {
            handleIntent(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reloads the page, but getIntent keeps returning the first intent because
        // setIntent is not called here.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            authority = data.getAuthority();
            // Intents with another authority, or with no data, leave the page unchanged.
            if (authority.equals("showOriginalImage")) {
                ImageView closeButton = (ImageView) findViewById(R.id.exit);
                CloseClickListener clickListener = new CloseClickListener(this);
                closeButton.setOnClickListener(clickListener);

                String uri = data.getQueryParameter("imageUrl");
                WebView webView = (WebView) findViewById(R.id.webView);
                ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
                WebSettings webSettings = webView.getSettings();
                // The chrome client receives the progress bar from the layout.
                webView.setWebChromeClient(new ProgressChromeClient(this, bar));
                webSettings.setBuiltInZoomControls(true);
                // The image address is escaped so it cannot break out of the attribute
                String content = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} </style></head><body><img src='" + (uri == null ? null : TextUtils.htmlEncode(uri)) + "'/></body></html>";
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onStop()
      */
    @Override
    protected void onStop() {
        super.onStop();
        // Pending analytics events are flushed whenever the screen stops.
        Analytics.getInstance().flush();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().trackScreen(this, "/OriginalImageHD", true);
    }

    /* (non-Javadoc)
      * @see android.app.Activity#onResume()
      */
    @Override
    protected void onResume() {
        super.onResume();
        com.facebook.AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }
}
