/*
 * Holds one transaction id, fixed by the constructor with no setter.
 */
package pl.ixdavia.api.input;

public class CancelMyPaymentInput {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public CancelMyPaymentInput(String transactionId) {
        this.transactionId = transactionId;
    }
}
