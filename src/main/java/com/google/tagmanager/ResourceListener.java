package com.google.tagmanager;

/**
 * Callbacks for a resource load, a save stamped with a time, and an error message.
 */
interface ResourceListener {
    void onResourceLoaded(ContainerCallback<com.google.analytics.a.b.t> containerCallback);

    void onResourceSaved(long time, String str);

    void onResourceError(String str);
}
