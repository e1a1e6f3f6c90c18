package com.optimizely.support;

import android.os.AsyncTask;

import com.optimizely.OptimizelyClient;

/**
 * Sets a custom tag (key and value) on the client that {@link AsyncTaskLauncher} holds; the tags
 * go out with the next metrics.
 */
final class AsyncRequestTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        OptimizelyClient client = AsyncTaskLauncher.pendingCache;
        if (client != null && params.length >= 2 && params[0] != null) {
            if (params[1] == null) {
                client.getConfig().getCustomTags().remove(params[0]);
            } else {
                client.getConfig().getCustomTags().put(params[0], params[1]);
            }
        }
        return null;
    }
}
