/*
 * Restarts the cancel through startCancelPayment with the controller's transactionId as read at
 * run time; it backs the yes and try-again buttons.
 */
package pl.ixdavia.payment;

final class CancelPaymentRetryTask implements Runnable {

    final PaymentCancelController owner;

    CancelPaymentRetryTask(PaymentCancelController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.startCancelPayment(this.owner.transactionId);
    }
}
