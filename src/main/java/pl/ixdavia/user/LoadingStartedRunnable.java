/*
 * Puts the seller's offer list into its loading state. It shows the progress indicator and hides
 * the empty-list message.
 */
package pl.ixdavia.user;

import android.view.View;

import cz.aukro.R;

/** Shows the progress while the offers load. */
final class LoadingStartedRunnable implements Runnable {

    private final UserOffersHDActivity activity;

    LoadingStartedRunnable(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.userOffersProgress).setVisibility(View.VISIBLE);
        // Hiding the empty message means a "no offers" text from an earlier load does not stay
        // visible during a reload.
        activity.findViewById(R.id.userOffersEmpty).setVisibility(View.GONE);
    }
}
