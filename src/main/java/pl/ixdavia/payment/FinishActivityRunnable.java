/*
 * Finishes the controller's activity; PaymentCancelController passes it as the button action of
 * error dialogs that end the flow.
 */
package pl.ixdavia.payment;

final class FinishActivityRunnable implements Runnable {

    final PaymentCancelController owner;

    FinishActivityRunnable(PaymentCancelController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.finish();
    }
}
