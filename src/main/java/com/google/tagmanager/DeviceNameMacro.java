/*
 * Defines a cacheable macro that builds a device name from the build's manufacturer and model
 * strings.
 */
package com.google.tagmanager;

import android.os.Build;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class DeviceNameMacro extends FunctionBase {
    private static final String DEVICE_NAME_KEY = FunctionType.DEVICE_NAME.toString();

    public DeviceNameMacro() {
        super(DEVICE_NAME_KEY);
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return true;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final Value evaluate(Map<String, Value> parameters) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer is prefixed unless the model already starts with it (case-sensitive) or
        // it is "unknown": manufacturer Acme with model X1 gives "Acme X1", and with model "Acme
        // X1" gives "Acme X1" unchanged.
        return ValueConverter.fromRawValue(model.startsWith(manufacturer) || manufacturer.equals("unknown") ? model : manufacturer + " " + model);
    }
}
