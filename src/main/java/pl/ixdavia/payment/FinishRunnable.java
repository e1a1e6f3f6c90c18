/*
 * Negative action of the cancel dialog: sets result code 22 on the fragment's activity, then calls
 * Navigator.startHome with that activity.
 */
package pl.ixdavia.payment;

import pl.ixdavia.util.Navigator;

final class FinishRunnable
implements Runnable {
    final PaymentResultFragment fragment;

    FinishRunnable(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.activity.setResult(22);
        Navigator.startHome(this.fragment.activity);
    }
}
