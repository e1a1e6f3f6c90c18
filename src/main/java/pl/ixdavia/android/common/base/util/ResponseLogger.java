package pl.ixdavia.android.common.base.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Callback executor for API responses: logs each delivered response and runs its callback on the
 * main thread, where the callbacks touch views.
 */
public final class ResponseLogger implements Executor {

    private static final String TAG = "ApiResponse";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(final Runnable command) {
        Log.d(TAG, "response delivered");
        handler.post(command);
    }
}
