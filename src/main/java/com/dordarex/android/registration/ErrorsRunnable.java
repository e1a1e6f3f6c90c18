/*
 * Posted by ResultCallback.deliverErrors, so that the list of API errors reaches onErrors on the
 * handler's thread unchanged.
 */
package com.dordarex.android.registration;

import java.util.List;

final class ErrorsRunnable implements Runnable {
    final ResultCallback callback;
    final List errors;

    ErrorsRunnable(ResultCallback resultCallback, List list) {
        this.callback = resultCallback;
        this.errors = list;
    }

    @Override
    public final void run() {
        this.callback.onErrors(this.errors);
    }
}
