// Stand-in for the remote logging client, which no registry serves: the service is not rebuilt,
// so a message is written to the log.
package com.logging.remote;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Log.i("Logger", message);
    }
}
