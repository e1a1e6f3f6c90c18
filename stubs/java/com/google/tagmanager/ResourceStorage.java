// Stand-in for Google Tag Manager's container storage (not served here).
package com.google.tagmanager;

import com.google.analytics.a.b.t;
import com.google.tagmanager.resource.Resource;

interface ResourceStorage {
    void setLoadCallback(ContainerCallback<Resource> callback);

    void saveResource(Resource resource);

    void loadResourceFromDiskInBackground();

    t loadResourceFromContainerAsset(String assetPath);

    ContainerData loadExpandedResourceFromJsonAsset(String assetPath);
}
