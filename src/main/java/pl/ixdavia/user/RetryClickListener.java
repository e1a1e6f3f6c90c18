/*
 * Starts loading the seller's offers again when run.
 */
package pl.ixdavia.user;

/** Loads the seller's offers again. */
final class RetryClickListener implements Runnable {

    private final UserOffersHDActivity activity;

    RetryClickListener(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This repeats the whole load, including the listener's loading-started step.
        activity.offersAdapter.load();
    }
}
