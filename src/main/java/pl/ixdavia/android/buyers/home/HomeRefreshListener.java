/*
 * Swipe-to-refresh listener that reloads the fragment's sections on each pull, always calling
 * loadSections with false.
 */
package pl.ixdavia.android.buyers.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSections(false);
    }

}
