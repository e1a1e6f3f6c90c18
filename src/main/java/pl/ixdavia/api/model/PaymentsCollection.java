/*
 * Read-only payment data: account numbers as strings, a VAT-invoice flag and PayuPos entries. The
 * primitive flag reads false when unset.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PaymentsCollection implements java.io.Serializable {
    private List<String> accountNumbers;
    private boolean vatInvoice;
    private List<PayuPos> payuPoses;

    public List<String> getAccountNumbers() {
        return accountNumbers;
    }

    public boolean isVatInvoice() {
        return vatInvoice;
    }

    public List<PayuPos> getPayuPoses() {
        return payuPoses;
    }
}
