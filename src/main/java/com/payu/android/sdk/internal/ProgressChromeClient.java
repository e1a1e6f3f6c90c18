/*
 * Mirrors WebView load progress on a progress bar, showing the bar while loading and hiding it at
 * 100.
 */
package com.payu.android.sdk.internal;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public final class ProgressChromeClient extends WebChromeClient {

    /**
     * Weak reference so this client does not keep the bar alive; once the bar is collected,
     * updates are skipped.
     */
    private WeakReference<ProgressBar> progressBarRef;

    public ProgressChromeClient(ProgressBar progressBar) {
        this.progressBarRef = new WeakReference<>(progressBar);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = progressBarRef.get();
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // Progress runs from 0 to 100, and any value below 100, as when a new page starts,
            // shows the bar again.
            if(newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
