/*
 * Wraps another scroll listener, passing every scroll-state change through but only some scroll
 * callbacks. The wrapped listener is required: a null one makes the Guava check throw
 * NullPointerException.
 */
package pl.ixdavia.android.buyers.listings;

import android.support.annotation.NonNull;
import android.widget.AbsListView;

import com.google.common.base.Preconditions;

public final class ThrottledScrollListener implements AbsListView.OnScrollListener {

    private final AbsListView.OnScrollListener decorated;
    private int lastDispatchedPosition = Integer.MAX_VALUE;
    private final int threshold;

    public ThrottledScrollListener(@NonNull AbsListView.OnScrollListener decoratedOnScrollListener,
            int throttleThreshold) {
        decorated = Preconditions.checkNotNull(decoratedOnScrollListener, "decoratedOnScrollListener == null");
        threshold = throttleThreshold;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        decorated.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards only when the first visible row is a new multiple of the threshold. With
        // threshold 5, rows 0, 5 and 10 pass and repeats of 5 do not; the MAX_VALUE start lets row
        // 0 through first. A zero threshold throws ArithmeticException.
        boolean shouldDecorated = lastDispatchedPosition != firstVisibleItem && firstVisibleItem % threshold == 0;
        if (shouldDecorated) {
            lastDispatchedPosition = firstVisibleItem;
            decorated.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
