package com.optimizely;

import android.support.annotation.NonNull;

/**
 * What the editor socket's device info listener needs from the client.
 */
public interface SdkClient {

    @NonNull
    DeviceInfo getDeviceInfo();
}
