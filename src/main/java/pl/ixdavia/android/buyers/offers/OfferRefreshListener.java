/*
 * Pull-to-refresh reloads the offer details through the fragment's package-private offerLoader
 * field.
 */
package pl.ixdavia.android.buyers.offers;

import android.support.v4.widget.SwipeRefreshLayout;

final class OfferRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OfferFragment fragment;

    OfferRefreshListener(final OfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.offerLoader.load();
    }
}
