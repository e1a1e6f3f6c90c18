/*
 * Reacts to each page delivered by the recent-offers section, updating the fragment's item count
 * and starting a list peek when the watched store is enabled.
 */
package pl.ixdavia.offer;

import pl.ixdavia.android.buyers.home.sections.OffersHolder;
import pl.ixdavia.android.common.base.DataListener;

final class RecentOffersDataListener implements DataListener {

    final RecentOffersFragment fragment;

    RecentOffersDataListener(final RecentOffersFragment recentOffersFragment) {
        this.fragment = recentOffersFragment;
    }

    @Override
    public final void onData(final Object data) {
        final OffersHolder offers = (OffersHolder) data;
        // The views are null between onDestroyView and the next onCreateView, so each is checked
        // before use.
        if (fragment.positionView != null) {
            fragment.positionView.setItemCount(offers.getOffers().size());
        }

        if (fragment.listView != null) {
            final boolean peekEnabled = fragment.listPresenter != null && fragment.listPresenter.getStore().isEnabled();
            if (peekEnabled) {
                fragment.listView.startPeek();
            }
        }
    }
}
