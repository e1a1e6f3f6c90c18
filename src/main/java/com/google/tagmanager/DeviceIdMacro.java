/*
 * Defines a cacheable macro that yields the device's Android ID from the secure settings store, or
 * the undefined value when none is set.
 */
package com.google.tagmanager;

import android.content.Context;
import android.provider.Settings;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class DeviceIdMacro extends FunctionBase {
    private static final String DEVICE_ID_KEY = FunctionType.DEVICE_ID.toString();
    private final Context mContext;

    public DeviceIdMacro(Context context) {
        super(DEVICE_ID_KEY);
        this.mContext = context;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return true;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final Value evaluate(Map<String, Value> parameters) {
        // Reads the Settings.Secure entry named android_id through the Context's content resolver
        // each time it is evaluated; reuse of the result is left to callers through isCacheable.
        String androidId = Settings.Secure.getString(this.mContext.getContentResolver(), "android_id");
        if (androidId == null) {
            return ValueConverter.getUndefinedValue();
        }
        return ValueConverter.fromRawValue(androidId);
    }
}
