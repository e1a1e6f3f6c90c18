/*
 * Stand-in for the Facebook SDK's app-events entry point under the second shrunk name that the
 * scanner and search screens call (the same call as com.facebook.bu): activating app-event
 * logging records nothing.
 */
package com.facebook;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    /** Activates app-event logging for the given application id; the stand-in does nothing. */
    public static void b(Context context, String applicationId) {
        bu.b(context, applicationId);
    }
}
