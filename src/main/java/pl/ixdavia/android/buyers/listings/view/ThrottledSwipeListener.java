/*
 * ListingSwipeCallbacks base that drops left and right actions arriving within 500 ms of the last
 * one handled. Left and right share lastEventTime, so a right action 300 ms after a handled left
 * action is dropped. The time is updated only when an action is handled: with handled events at
 * 1000 and then 1400, 1400 is dropped (400 is not over 500), while 1501 passes. The first action
 * always passes because lastEventTime starts at 0.
 */
package pl.ixdavia.android.buyers.listings.view;

import android.support.annotation.NonNull;

public abstract class ThrottledSwipeListener implements ListingSwipeCallbacks {

    private long lastEventTime;
    private int throttleMillis = 500;

    protected ThrottledSwipeListener() {
        this(500);
    }

    private ThrottledSwipeListener(int throttleMillis) {
        lastEventTime = 0;
    }

    @Override
    public final void onLeftAction(@NonNull ListingItemSwipeLayout layout) {
        long eventTime = System.currentTimeMillis();
        if (eventTime - lastEventTime > throttleMillis) {
            handleLeftAction(layout);
            lastEventTime = eventTime;
        }
    }

    @Override
    public final void onRightAction(@NonNull ListingItemSwipeLayout layout) {
        long eventTime = System.currentTimeMillis();
        if (eventTime - lastEventTime > throttleMillis) {
            handleRightAction(layout);
            lastEventTime = eventTime;
        }
    }

    protected abstract void handleLeftAction(@NonNull ListingItemSwipeLayout layout);

    protected abstract void handleRightAction(@NonNull ListingItemSwipeLayout layout);
}
