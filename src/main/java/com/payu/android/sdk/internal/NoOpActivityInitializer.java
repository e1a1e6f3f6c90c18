/*
 * ViewInitializer that leaves the activity untouched, unlike ActionBarCustomizer.
 */
package com.payu.android.sdk.internal;

import android.app.Activity;

public final class NoOpActivityInitializer implements ViewInitializer<Activity> {

    @Override
    public final void initialize(Activity view) {
        //this method left blank
    }
}
