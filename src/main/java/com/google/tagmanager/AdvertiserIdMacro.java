/*
 * Defines a cacheable macro registered under the advertiser-ID function type that evaluates to the
 * undefined value whatever parameters it receives.
 */
package com.google.tagmanager;

import android.content.Context;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.proto.Value;

import java.util.Map;

final class AdvertiserIdMacro extends FunctionBase {
    private static final String ADVERTISER_ID_KEY = FunctionType.ADVERTISER_ID.toString();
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
    public final Value evaluate(Map<String, Value> parameters) {
        return ValueConverter.getUndefinedValue();
    }
}
