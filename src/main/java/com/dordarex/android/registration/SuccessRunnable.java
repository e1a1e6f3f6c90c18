/*
 * Posted by ResultCallback.deliverResult, it passes the result, which may be null, to onSuccess on
 * the handler's thread. With raw types the result is not type-checked here.
 */
package com.dordarex.android.registration;

final class SuccessRunnable implements Runnable {
    final ResultCallback callback;
    final Object result;

    SuccessRunnable(ResultCallback resultCallback, Object obj) {
        this.callback = resultCallback;
        this.result = obj;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.result);
    }
}
