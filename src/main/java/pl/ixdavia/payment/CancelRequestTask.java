package pl.ixdavia.payment;

import pl.ixdavia.comm.webapi.CancelTransactionRequest;

/**
 * Sends the transaction's cancel request (on a background thread) and hands its result, or null
 * when no answer came, to the payment page.
 */
class CancelRequestTask implements Runnable {

    private final PaymentTransactionWebActivity activity;
    private final CancelTransactionRequest request;

    CancelRequestTask(PaymentTransactionWebActivity activity, CancelTransactionRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        PaymentTransactionWebActivity.onCancelResult(activity, request.execute());
    }
}
