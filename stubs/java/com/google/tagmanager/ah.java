// Stand-in for Google Tag Manager's container storage (shrunk name ah; not served here).
package com.google.tagmanager;

import com.google.analytics.a.b.t;
import com.google.tagmanager.resource.Resource;

interface ah {
    void a(ContainerCallback<Resource> callback);

    void a(Resource resource);

    void BR();

    t dX(String assetPath);

    ContainerData dY(String assetPath);
}
