// Stand-in for Google Tag Manager's entry point (not served here): one per process, holding the
// data layer and the containers it has loaded.
package com.google.tagmanager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class TagManager implements SettingsProvider {
    private static TagManager instance;
    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private final Map<String, Container> containers = new HashMap<>();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public DataLayer getDataLayer() {
        return dataLayer;
    }

    @Override
    public synchronized Container getSavedContainer(String containerId) {
        return containers.get(containerId);
    }

    @Override
    public Container load(String containerId, ContainerLoadListener listener) {
        Container container = new Container(context, containerId, this);
        synchronized (this) {
            containers.put(containerId, container);
        }
        container.startLoad(listener);
        return container;
    }

    @Override
    public RefreshMode getRefreshMode() {
        return RefreshMode.STANDARD;
    }

    // How containers are refreshed: standard, or the bundled default container only.
    public enum RefreshMode {
        STANDARD, DEFAULT_CONTAINER
    }
}
