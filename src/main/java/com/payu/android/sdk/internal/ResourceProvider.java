package com.payu.android.sdk.internal;

import android.content.Context;

/**
 * Looks up the application's string resources by name.
 */
public final class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when the application defines no such string.
     */
    public int getStringId(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
