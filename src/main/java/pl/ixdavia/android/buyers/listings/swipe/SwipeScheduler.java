/*
 * Operations a list offers its rows: a delayed close, setting the open row, and requesting the
 * tutorial peek.
 */
package pl.ixdavia.android.buyers.listings.swipe;

import com.daimajia.swipe.SwipeLayout;

public interface SwipeScheduler {

    void scheduleCloseAfter(int delayMs);

    void setActiveLayout(SwipeLayout layout);

    void requestPeek();
}
