// Stand-in for the crash reporting client (shrunk name a_2; not served here): logs reported
// exceptions.
package com.a.a;

import android.util.Log;

public final class a_2 {
    public static void b(Throwable throwable) {
        Log.e("CrashReport", "Reported exception", throwable);
    }
}
