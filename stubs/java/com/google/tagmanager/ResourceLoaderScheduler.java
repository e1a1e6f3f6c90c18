// Stand-in for Google Tag Manager's network loader (not served here).
package com.google.tagmanager;

import com.google.analytics.a.b.t;

interface ResourceLoaderScheduler {
    void setLoadCallback(ContainerCallback<t> callback);

    void setAppVersion(String appVersion);

    void loadAfterDelay(long delayMillis, String containerVersion);
}
