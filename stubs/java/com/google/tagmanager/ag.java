// Stand-in for Google Tag Manager's network loader (shrunk name ag; not served here).
package com.google.tagmanager;

import com.google.analytics.a.b.t;

interface ag {
    void a(ContainerCallback<t> callback);

    void dW(String appVersion);

    void d(long delayMillis, String containerVersion);
}
