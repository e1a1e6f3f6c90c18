package pl.ixdavia;

import pl.ixdavia.preinstall.PreinstallStore;

/// This class is for preparing app versions for different stores
public final class StoreConfig {

    /**
     * A compile-time constant, so every build from this source uses GOOGLE_PLAY.
     */
    public static final PreinstallStore store = PreinstallStore.GOOGLE_PLAY;

}
