/*
 * Mutable box for an Android Configuration; DeviceHeader reads its field on every call.
 */
package com.payu.android.sdk.internal;

import android.content.res.Configuration;

public final class ConfigurationHolder {
    public Configuration configuration;

    public ConfigurationHolder(Configuration config){
        configuration = config;
    }
}
