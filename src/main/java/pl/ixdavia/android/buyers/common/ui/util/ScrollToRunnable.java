/*
 * When run, scrolls a scroll view to a fixed vertical offset at the left edge; ViewCollapser posts
 * it to repeat a scroll.
 */
package pl.ixdavia.android.buyers.common.ui.util;

import android.widget.ScrollView;

final class ScrollToRunnable implements Runnable {
    final ScrollView scrollView;
    final int targetY;

    ScrollToRunnable(ScrollView scrollView, int targetY) {
        this.scrollView = scrollView;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, targetY);
    }
}
