/*
 * Switches the seller's offer list from loading to empty. It hides the progress, shows the empty
 * message and redraws the list.
 */
package pl.ixdavia.user;

import android.view.View;

import cz.aukro.R;

/** Tells that the seller has no offers. */
final class EmptyOffersRunnable implements Runnable {

    private final UserOffersHDActivity activity;

    EmptyOffersRunnable(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.userOffersProgress).setVisibility(View.GONE);
        activity.findViewById(R.id.userOffersEmpty).setVisibility(View.VISIBLE);
        // Redraws the list so that rows from an earlier load do not stay on the screen.
        activity.offersAdapter.notifyDataSetChanged();
    }
}
