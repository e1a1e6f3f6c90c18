/*
 * Applies a chosen sort order on the category results screen and searches again from the first
 * page.
 */
package pl.ixdavia.search.a;

import pl.ixdavia.comm.webapi.SortOrder;
import pl.ixdavia.search.filters.SortPositionListener;

/**
 * The sort page of the category results screen.
 */
public final class SortFragment extends pl.ixdavia.search.filters.SortFragment {

    @Override
    protected void onSortChosen(final int position, final SortOrder order) {
        final SearchStartListener host = (SearchStartListener) getActivity();
        // The order and its list position are both stored before the search restarts, and the host
        // must also be a SortPositionListener.
        host.getSortCallback().setSortOption(order);
        ((SortPositionListener) host).setSortPosition(position);
        host.getSearchListener().getSearchView().hideMenu();
        host.onSearchStarted(0, false);
    }
}
