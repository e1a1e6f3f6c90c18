package com.payu.android.sdk.internal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ActivityThemeChecker {
    public Context context;

    public ActivityThemeChecker(Context context) {
        this.context = context;
    }

    /**
     * Checks if activity has the translucent theme.
     *
     * @param clazz Activity class
     * @return true in case the theme is translucent or the activity is not found
     */
    public final boolean isTranslucent(Class<? extends Activity> clazz, int translucent) {
        boolean result;
        try {
            int theme = context.getPackageManager().getActivityInfo(
                    new ComponentName(context, clazz), 0
            ).theme;
            result = theme == translucent || theme == android.R.style.Theme_Translucent;
        } catch (PackageManager.NameNotFoundException e) {
            result = true;
        }
        return result;
    }
}
