/*
 * Pairs an Activity class with a boolean flag; both package-visible fields are assigned in the
 * package-private constructor.
 */
package com.payu.android.sdk.internal;

import android.app.Activity;

public final class ActivityLaunchConfig {

    Class<? extends Activity> activityClass;
    boolean enabled;

    ActivityLaunchConfig(Class<? extends Activity> activityClass, boolean enabled) {
        this.activityClass = activityClass;
        this.enabled = enabled;
    }
}
