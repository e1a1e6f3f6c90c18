/*
 * Holds one transaction id, fixed by the constructor with no setter.
 */
package pl.ixdavia.api.input;

public class MyPaymentDetailsInput {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public MyPaymentDetailsInput(String transactionId) {
        this.transactionId = transactionId;
    }
}
