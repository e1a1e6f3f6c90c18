/*
 * Runnable that empties the recent-offers tile store, handed to the confirmation dialog that
 * ItemClickListener shows for the clear-recent-offers row.
 */
package pl.ixdavia.settings;

import android.content.Context;

import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;

final class ClearRecentOffersTask implements Runnable {
    final SettingsFragment settingsFragment;

    ClearRecentOffersTask(final SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public final void run() {
        // getActivity() must not be null here, so the task has to run while the fragment is
        // attached.
        Context context = settingsFragment.getActivity()
                .getApplicationContext();
        TileOfferStore recentOffersStore = new TileOfferStore(context,
                TileTable.RECENT_OFFERS);
        recentOffersStore.clear();
    }
}
