package pl.ixdavia.preinstall;

import android.content.Context;

import pl.ixdavia.StoreConfig;

public final class PreinstallManager {
    private final PreinstallStorage storage;

    private final PreinstallStore defaultStore;

    public PreinstallManager(Context context) {
        storage = new PreinstallStorage(context);
        defaultStore = StoreConfig.store;
    }

    /**
     * Saves StoreConfig.store only when load() finds nothing, and that includes a stored value
     * matching no PreinstallStore.
     */
    public final void applyDefaultIfAbsent() {
        if (storage.load() == null) {
            storage.save(defaultStore);
        }
    }
}
