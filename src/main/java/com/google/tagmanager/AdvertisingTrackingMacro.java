package com.google.tagmanager;

import java.util.Map;

/**
 * Always reports true. It is cacheable because the value never changes.
 */
final class AdvertisingTrackingMacro extends FunctionBase {
    private static final String ADVERTISING_TRACKING_KEY = com.google.analytics.a.a.a_2.ADVERTISING_TRACKING_ENABLED.toString();

    public AdvertisingTrackingMacro() {
        super(ADVERTISING_TRACKING_KEY);
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return true;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final com.google.analytics.b.a.a.b_2 evaluate(Map<String, com.google.analytics.b.a.a.b_2> map) {
        return ValueConverter.fromRawValue(true);
    }
}
