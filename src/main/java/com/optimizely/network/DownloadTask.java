/*
 * Runs one string download off the main thread through OptimizelyHttpClient.downloadString and
 * reports the outcome to the callback. The callback is invoked from doInBackground, so it runs on
 * the worker thread. Afterwards, onPostExecute clears the client's downloadTask reference on the
 * main thread.
 */
package com.optimizely.network;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

/**
 * DownloadTask runs a download on a background thread and reports the result to a callback.
 */
final class DownloadTask extends AsyncTask<String, Void, String> {

    final OptimizelyHttpClient httpClient;
    final DownloadCallback<String> callback;
    final int timeoutMs;

    public DownloadTask(OptimizelyHttpClient httpClient, @NonNull DownloadCallback<String> callback,
            int timeoutMs) {
        this.httpClient = httpClient;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
    }

    @Nullable
    @Override
    protected final String doInBackground(@NonNull String... params) {
        // Only the first parameter is read, so execute must be given at least one URL; a null URL
        // reports error code 3587 without any network call.
        String downloadUrl = params[0];
        if (downloadUrl == null) {
            callback.onError(3587);
            return null;
        }
        Pair<String, Integer> dataOrErrorCode =
                httpClient.downloadString(downloadUrl,
                        timeoutMs, httpClient.optimizely);
        String data = dataOrErrorCode.first;
        if (data != null) {
            callback.onSuccess(data);
        } else {
            callback.onError(dataOrErrorCode.second);
        }
        return data;
    }

    @Override
    protected final void onPostExecute(String ignoreResult) {
        // The returned string is not used here; clearing the client's reference is the only
        // post-execution step.
        httpClient.downloadTask = null;
    }
}
