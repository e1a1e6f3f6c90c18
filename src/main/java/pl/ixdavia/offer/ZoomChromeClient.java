package pl.ixdavia.offer;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the zoomable image page's loading progress in its activity's window.
 */
final class ZoomChromeClient extends WebChromeClient {

    private final Activity activity;

    ZoomChromeClient(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // The window progress runs from 0 to 10000.
        activity.setProgress(newProgress * 100);
    }
}
