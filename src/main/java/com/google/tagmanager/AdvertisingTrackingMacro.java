/*
 * Defines a cacheable macro under the advertising-tracking-enabled function type that always
 * reports tracking as enabled.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class AdvertisingTrackingMacro extends FunctionBase {
    private static final String ADVERTISING_TRACKING_KEY = FunctionType.ADVERTISING_TRACKING_ENABLED.toString();

    public AdvertisingTrackingMacro() {
        super(ADVERTISING_TRACKING_KEY);
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return true;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final Value evaluate(Map<String, Value> parameters) {
        return ValueConverter.fromRawValue(true);
    }
}
