/*
 * Read-only payment form bundling buyer addresses, coupons, discounts, payment methods, stored
 * cards and bank accounts, and sellers.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class PaymentForm implements java.io.Serializable {
    private List<Address> buyerAddresses;
    private Coupons coupons;
    private Discounts discounts;
    private PaymentMethods paymentMethods;
    /**
     * Its getter, getPayuPosesCollection, is the last one in the class, out of field order.
     */
    private PaymentsCollection payuPosesCollection;
    private List<StoredCard> storedCards;
    private List<StoredBankAccount> storedBankAccounts;
    /**
     * Each seller carries its own offers, shipments and total cost, so per-seller amounts live in
     * PaymentFormSeller.
     */
    private List<PaymentFormSeller> sellers;

    public List<Address> getBuyerAddresses() {
        return buyerAddresses;
    }

    public Coupons getCoupons() {
        return coupons;
    }

    public Discounts getDiscounts() {
        return discounts;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public List<StoredCard> getStoredCards() {
        return storedCards;
    }

    public List<StoredBankAccount> getStoredBankAccounts() {
        return storedBankAccounts;
    }

    public List<PaymentFormSeller> getSellers() {
        return sellers;
    }

    public PaymentsCollection getPayuPosesCollection() {
        return payuPosesCollection;
    }
}
