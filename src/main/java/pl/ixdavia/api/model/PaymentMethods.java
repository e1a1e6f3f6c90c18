/*
 * Read-only catalogue of payment methods, grouped into six separate lists, one per getter. The
 * class has no setters or constructor, so a getter returns null, not an empty list, for any group
 * that was never filled. Callers reading a group must test for null before iterating.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PaymentMethods implements java.io.Serializable {
    private List<PaymentMethod> bankPaymentMethods;
    private List<PaymentMethod> bankTransferPaymentMethods;
    private List<PaymentMethod> cardPaymentMethods;
    private List<PaymentMethod> onDeliveryPaymentMethods;
    private List<PaymentMethod> payuPaymentMethods;
    private List<PaymentMethod> pexPaymentMethods;

    public List<PaymentMethod> getBankPaymentMethods() {
        return bankPaymentMethods;
    }

    public List<PaymentMethod> getBankTransferPaymentMethods() {
        return bankTransferPaymentMethods;
    }

    public List<PaymentMethod> getCardPaymentMethods() {
        return cardPaymentMethods;
    }

    public List<PaymentMethod> getOnDeliveryPaymentMethods() {
        return onDeliveryPaymentMethods;
    }

    public List<PaymentMethod> getPayuPaymentMethods() {
        return payuPaymentMethods;
    }

    public List<PaymentMethod> getPexPaymentMethods() {
        return pexPaymentMethods;
    }
}
