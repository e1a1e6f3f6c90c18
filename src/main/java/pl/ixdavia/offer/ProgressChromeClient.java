package pl.ixdavia.offer;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Keeps a viewer's loading bar in step with its page: shown while loading, hidden when done.
 */
public final class ProgressChromeClient extends WebChromeClient {

    private final Activity activity;
    private final ProgressBar progressBar;

    public ProgressChromeClient(final Activity activity, final ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(newProgress);
    }
}
