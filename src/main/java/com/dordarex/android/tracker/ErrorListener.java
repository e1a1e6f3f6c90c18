/*
 * Callback that `ErrorForwardingListener` invokes with throwables reported by the analytics
 * library.
 */
package com.dordarex.android.tracker;

public interface ErrorListener {
    
    void onError(Throwable throwable);
}
