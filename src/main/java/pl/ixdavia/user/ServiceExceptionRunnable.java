package pl.ixdavia.user;

import android.view.View;

import cz.aukro.R;

/** Ends the progress after a failed loading (its dialog tells why). */
final class ServiceExceptionRunnable implements Runnable {

    private final UserOffersHDActivity activity;

    ServiceExceptionRunnable(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.userOffersProgress).setVisibility(View.GONE);
    }
}
