/*
 * Advances the showcase pager one page, wrapping from the last page back to the first, then
 * re-posts the view's auto-scroll task 7000 ms later, so it repeats until the handler callbacks
 * are removed.
 */
package pl.ixdavia.android.buyers.home.showcase;

/**
 * Scrolls to next showcase item
 */
public final class AutoScrollTask implements Runnable {

    final ShowcasesView showcasesView;

    public AutoScrollTask(ShowcasesView showcasesView) {
        this.showcasesView = showcasesView;
    }

    @Override
    public final void run() {
        final int oldPosition = showcasesView.viewPager.getCurrentItem();

        int newPosition;
        // With 3 pages, position 2 wraps to 0 and any other position moves up by one.
        if (oldPosition == (showcasesView.adapter.getCount() - 1)) {
            newPosition = 0;
        } else {
            newPosition = oldPosition + 1;
        }

        showcasesView.viewPager.setCurrentItem(newPosition, true);
        //schedule next tick within 7 sec
        showcasesView.handler.postDelayed(showcasesView.autoScrollTask, 7000);
    }
}
