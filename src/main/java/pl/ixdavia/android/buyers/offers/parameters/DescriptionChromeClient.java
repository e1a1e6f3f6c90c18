/*
 * Drives the loading bar of the description web view from WebView progress reports: the bar is
 * shown while a page is below 100 percent and hidden when it reaches 100.
 */
package pl.ixdavia.android.buyers.offers.parameters;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class DescriptionChromeClient extends WebChromeClient {

    final UserDescriptionFragment fragment;
    final ProgressBar progressBar;

    DescriptionChromeClient(UserDescriptionFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Only a bar that is GONE is re-shown, so each new load after a finished one makes it
        // visible again.
        if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        progressBar.setProgress(newProgress);

        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
