/*
 * Posted by ResultCallback.deliverFailure to hand the failure message to onFailure on the
 * handler's thread.
 */
package com.dordarex.android.registration;

final class FailureRunnable implements Runnable {
    final ResultCallback callback;
    final String message;

    FailureRunnable(ResultCallback resultCallback, String str) {
        this.callback = resultCallback;
        this.message = str;
    }

    @Override
    public final void run() {
        this.callback.onFailure(this.message);
    }
}
