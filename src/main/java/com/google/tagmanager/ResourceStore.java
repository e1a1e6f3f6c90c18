/*
 * Storage for resources: clears, stores one or a batch through a callback, and loads a serving
 * resource or its status by string.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;
import com.google.tagmanager.resource.Resource;

interface ResourceStore {
    void clear();

    void store(Resource resource);

    void storeAll(ContainerCallback<Resource> containerCallback);

    ServingResource load(String str);

    ContainerData loadStatus(String str);
}
