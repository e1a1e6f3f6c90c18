// Stand-in for Google Tag Manager's container storage (not served here).
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;
import com.google.tagmanager.resource.Resource;

interface ResourceStorage {
    void setLoadCallback(ContainerCallback<Resource> callback);

    void saveResource(Resource resource);

    void loadResourceFromDiskInBackground();

    ServingResource loadResourceFromContainerAsset(String assetPath);

    ContainerData loadExpandedResourceFromJsonAsset(String assetPath);
}
