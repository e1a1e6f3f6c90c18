/*
 * Ends the loading state of the seller's offer list. It hides the progress and redraws the list
 * with the adapter's current offers.
 */
package pl.ixdavia.user;

import android.view.View;

import cz.aukro.R;

/** Shows the loaded offers. */
final class OffersLoadedRunnable implements Runnable {

    private final UserOffersHDActivity activity;

    OffersLoadedRunnable(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.userOffersProgress).setVisibility(View.GONE);
        // Without this call the list would keep showing the rows from before the load.
        activity.offersAdapter.notifyDataSetChanged();
    }
}
