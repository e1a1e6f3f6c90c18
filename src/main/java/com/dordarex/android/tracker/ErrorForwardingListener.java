/*
 * Adapts the analytics library's error callback to this package's `ErrorListener`, so
 * `TrackerFactory` can hand app listeners to `CookieMonster`; throwables pass through unchanged.
 */
package com.dordarex.android.tracker;

final class ErrorForwardingListener implements pl.ixdavia.cm.android.analytics.ErrorListener {
    final TrackerFactory factory;
    final ErrorListener errorListener;
    
    ErrorForwardingListener(TrackerFactory factory, ErrorListener errorListener) {
        this.factory = factory;
        this.errorListener = errorListener;
    }
    
    
    @Override
    public final void onError(Throwable exception) {
        errorListener.onError(exception);
    }
}
