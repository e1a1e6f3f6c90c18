/*
 * Default negative action of PaymentCancelController's dialogs; it does nothing, and
 * setNegativeAction can replace it.
 */
package pl.ixdavia.payment;

final class NoOpRunnable implements Runnable {

    final PaymentCancelController owner;

    NoOpRunnable(PaymentCancelController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
