package com.google.tagmanager;

import android.content.Context;

import java.util.Map;

/**
 * Macro registered under the ADVERTISER_ID key. It is marked cacheable, so one result may be
 * reused across evaluations.
 */
final class AdvertiserIdMacro extends FunctionBase {
    private static final String ADVERTISER_ID_KEY = com.google.analytics.a.a.a_2.ADVERTISER_ID.toString();
    private final Context mContext;

    public AdvertiserIdMacro(Context context) {
        super(ADVERTISER_ID_KEY);
        this.mContext = context;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final boolean isCacheable() {
        return true;
    }

    @Override // com.google.tagmanager.FunctionBase
    public final com.google.analytics.b.a.a.b_2 evaluate(Map<String, com.google.analytics.b.a.a.b_2> map) {
        return ValueConverter.getUndefinedValue();
    }
}
