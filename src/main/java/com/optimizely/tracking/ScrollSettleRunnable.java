/*
 * Runs once list scrolling has settled: if the shared client is active and enabled, it tracks the
 * list's views and registers them with the client.
 */
package com.optimizely.tracking;

import android.widget.AbsListView;

final class ScrollSettleRunnable implements Runnable {
    final ListViewScrollListener listener;

    ScrollSettleRunnable(ListViewScrollListener listViewScrollListener) {
        listener = listViewScrollListener;
    }

    @Override
    public final void run() {
        if (ListViewScrollListener.optimizely != null && ListViewScrollListener.optimizely.isActive()
                && ListViewScrollListener.optimizely.isEnabled()) {
            // The list is read from the listener's weak reference at run time, not when the
            // runnable was posted.
            AbsListView child = listener.viewRef.get();
            ListViewScrollListener.optimizely.getViewTracker().trackViews(ViewUtils.getViewList(child));
            ViewUtils.registerViews(child, ListViewScrollListener.optimizely);
        }
    }
}
