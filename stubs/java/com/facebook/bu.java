/*
 * Stand-in for the Facebook SDK's app-events entry point, under the shrunk name that the app
 * calls. Facebook's services are not rebuilt here: activating app-event logging records nothing.
 */
package com.facebook;

import android.content.Context;

public final class bu {

    private bu() {
    }

    /** Activates app-event logging for the given application id; the stand-in does nothing. */
    public static void b(Context context, String applicationId) {
    }
}
