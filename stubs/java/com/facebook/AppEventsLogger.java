/*
 * Stand-in for the Facebook SDK's AppEventsLogger, with the one call that the app makes.
 * Facebook's services are not rebuilt here: activating app-event logging records nothing.
 */
package com.facebook;

import android.content.Context;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    /** Activates app-event logging for the given application id; the stand-in does nothing. */
    public static void activateApp(Context context, String applicationId) {
    }
}
