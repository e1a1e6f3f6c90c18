/*
 * Callbacks for resource loading: a loaded serving resource, a save with its time, or an error.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;

interface ResourceListener {
    void onResourceLoaded(ContainerCallback<ServingResource> containerCallback);

    void onResourceSaved(long time, String str);

    void onResourceError(String str);
}
