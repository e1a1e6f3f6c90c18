package pl.ixdavia.search;

import android.view.ViewTreeObserver;

/**
 * Keeps the overlay header at the list's current scroll offset after each layout pass: it moves
 * up with the first rows and stays fully hidden once they are scrolled past.
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final GesturedListView view;

    HeaderLayoutListener(GesturedListView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (view.headerView != null && view.listView.getChildCount() > 0
                && view.listView.getAdapter() != null) {
            view.scrollOffset = GesturedListView.computeScrollOffset(view);
            GesturedListView.moveHeader(view, -Math.min(view.scrollOffset, view.overlayHeight));
        }
    }
}
