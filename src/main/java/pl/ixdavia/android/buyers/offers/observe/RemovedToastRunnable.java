/*
 * Runnable posted on the owner's Handler that shows the removed-from-watched toast with the
 * Activity the owner holds at run time.
 */
package pl.ixdavia.android.buyers.offers.observe;

import android.widget.Toast;

import pl.ixdavia.android.buyers.offers.StringRes;

final class RemovedToastRunnable implements Runnable {
    final ObserveOfferAction owner;

    RemovedToastRunnable(ObserveOfferAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity, StringRes.removedFromWatchedMessage, Toast.LENGTH_SHORT).show();
    }
}
