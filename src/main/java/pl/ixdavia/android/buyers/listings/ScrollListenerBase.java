package pl.ixdavia.android.buyers.listings;

import android.widget.AbsListView;

/**
 * Scroll listener for listings that only care about scrolling itself; scroll-state changes are
 * ignored.
 */
public abstract class ScrollListenerBase implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
