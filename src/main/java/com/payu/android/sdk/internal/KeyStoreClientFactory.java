package com.payu.android.sdk.internal;

import android.os.Build;

/**
 * Initializes {@link KeyStoreClient} after taking into account the version of the SDK installed on
 * a device.
 */
public final class KeyStoreClientFactory {

    private static final boolean KITKAT_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static final boolean JELLY_BEAN_MR2_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    /**
     * Android 4.4 and later use ModernKeyStoreClient, 4.3 uses ReflectiveKeyStoreClient, and older
     * versions use the socket-based KeyStoreClient.
     */
    public static KeyStoreClient create() {
        return KITKAT_OR_LATER ? ModernKeyStoreClient.create3() : JELLY_BEAN_MR2_OR_LATER ? ReflectiveKeyStoreClient.create2() : KeyStoreClient.create();
    }
}
