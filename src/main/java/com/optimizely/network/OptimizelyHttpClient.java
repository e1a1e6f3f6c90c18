package com.optimizely.network;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.optimizely.OptimizelyClient;
import com.optimizely.support.AsyncExecutor;

/**
 * Downloads text files (the data file) for the SDK, one at a time.
 */
public final class OptimizelyHttpClient {

    private static final int TIMEOUT_MS = 10000;

    @NonNull
    final OptimizelyClient optimizely;

    DownloadTask downloadTask;

    public OptimizelyHttpClient(@NonNull OptimizelyClient optimizely) {
        this.optimizely = optimizely;
    }

    /**
     * The text at the URL with -1, or null with an error code.
     */
    @NonNull
    public Pair<String, Integer> downloadString(@NonNull String url, int timeoutMs,
            @NonNull OptimizelyClient client) {
        return new Downloader<String>(client, timeoutMs, Downloader.STRING_PARSER)
                .download(client.getHttpClient(), url);
    }

    /**
     * Starts a download unless one is running; the callback hears the outcome.
     *
     * @return false when a download is already running
     */
    public boolean startDownload(@NonNull String url, @NonNull DownloadCallback<String> callback) {
        if (downloadTask != null) {
            return false;
        }
        downloadTask = new DownloadTask(this, callback, TIMEOUT_MS);
        downloadTask.executeOnExecutor(AsyncExecutor.getExecutor(), url);
        return true;
    }
}
