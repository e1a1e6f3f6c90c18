package com.google.tagmanager;

import android.os.Build;

import java.util.Map;

final class DeviceNameMacro extends FunctionBase {
    private static final String DEVICE_NAME_KEY = com.google.analytics.a.a.a_2.DEVICE_NAME.toString();

    public DeviceNameMacro() {
        super(DEVICE_NAME_KEY);
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return true;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final com.google.analytics.b.a.a.b_2 evaluate(Map<String, com.google.analytics.b.a.a.b_2> map) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Prefixes the manufacturer unless the model already starts with it (case-sensitive) or
        // the manufacturer is "unknown". For example, "Maker" and "Phone 5" give "Maker Phone 5".
        return ValueConverter.fromRawValue(model.startsWith(manufacturer) || manufacturer.equals("unknown") ? model : manufacturer + " " + model);
    }
}
