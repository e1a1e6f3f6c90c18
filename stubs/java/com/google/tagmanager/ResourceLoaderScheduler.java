// Stand-in for Google Tag Manager's network loader (not served here).
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;

interface ResourceLoaderScheduler {
    void setLoadCallback(ContainerCallback<ServingResource> callback);

    void setAppVersion(String appVersion);

    void loadAfterDelay(long delayMillis, String containerVersion);
}
