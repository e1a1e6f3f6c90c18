// Stand-in for Google Tag Manager's network loader (not served here): Google's
// tag server is not reached from this app, so each scheduled load reports "not available" on the
// main thread after its delay.
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class ResourceLoaderSchedulerImpl implements ResourceLoaderScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String containerId;
    private final CtfeEndpoint endpoint;
    private ContainerCallback<ServingResource> callback;
    private String appVersion;

    ResourceLoaderSchedulerImpl(Context context, String containerId, CtfeEndpoint endpoint) {
        this.containerId = containerId;
        this.endpoint = endpoint;
    }

    @Override
    public void setLoadCallback(ContainerCallback<ServingResource> callback) {
        this.callback = callback;
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public synchronized void loadAfterDelay(long delayMillis, String containerVersion) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            Log.d("Loading container " + containerId + " from " + endpoint.getServerEndpoint() + ": not available here.");
            callback.startLoad();
            callback.onFailure(LoadFailure.NOT_AVAILABLE);
        }, delayMillis);
    }
}
