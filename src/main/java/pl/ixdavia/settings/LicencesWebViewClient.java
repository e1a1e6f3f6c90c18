/*
 * Reveals the licences web view and hides its progress bar once the page has finished loading.
 */
package pl.ixdavia.settings;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

final class LicencesWebViewClient extends WebViewClient {
    final LicencesDialog licencesDialog;
    final WebView webView;
    final ProgressBar progressBar;

    LicencesWebViewClient(final LicencesDialog licencesDialog, final WebView webView, final ProgressBar progressBar) {
        this.licencesDialog = licencesDialog;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // Acts on the web view stored at construction rather than on the callback's argument. GONE
        // also frees the space the progress bar took.
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
