/*
 * Groups a Context, a Configuration and SharedPreferences into one object with public mutable
 * fields, stored as given with no null checks.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

public final class ContextBundle {
    public Context context;
    public Configuration configuration;
    public SharedPreferences preferences;

    public ContextBundle(Context context, Configuration configuration, SharedPreferences preferences) {
        this.context = context;
        this.configuration = configuration;
        this.preferences = preferences;
    }
}
