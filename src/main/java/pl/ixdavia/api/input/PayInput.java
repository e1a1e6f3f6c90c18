/*
 * Mutable aggregate for one payment: it groups an address type and shipment address, a contact
 * phone, an optional coupon and discount, invoice details, a payment method id, per-seller
 * entries, and card and bank payment sub-objects. All fields are filled through setters after the
 * no-argument constructor and read back through getters; no method here validates or combines
 * them.
 */
package pl.ixdavia.api.input;

import pl.ixdavia.api.model.Address;

public class PayInput {

    /**
     * Defaults to 0 when setAddressType is never called.
     */
    private int addressType;
    /**
     * Card and bank payment objects can both be set at once; setting one does not clear the other.
     */
    private BankPaymentInput bankPayment;
    private CardPaymentInput cardPayment;
    private String contactPhone;
    private String coupon;
    /**
     * Coupon and discount are separate: the coupon is a plain string, the discount a
     * DiscountsInput with an id, type and value.
     */
    private DiscountsInput discount;
    private PayInvoice invoice;
    private String paymentMethodId;
    /**
     * One PaySeller per entry, each carrying its own offer ids, shipment and message; the array is
     * stored as given, not copied.
     */
    private PaySeller[] sellers;
    /**
     * Uses the model Address type, the same type PayInvoice holds for its own address.
     */
    private Address shipmentAddress;

    public PayInput() {
    }

    public int getAddressType() {
        return addressType;
    }

    public BankPaymentInput getBankPayment() {
        return bankPayment;
    }

    public CardPaymentInput getCardPayment() {
        return cardPayment;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCoupon() {
        return coupon;
    }

    public DiscountsInput getDiscount() {
        return discount;
    }

    public PayInvoice getInvoice() {
        return invoice;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public PaySeller[] getSellers() {
        return sellers;
    }

    public Address getShipmentAddress() {
        return shipmentAddress;
    }

    public void setDiscount(DiscountsInput discount) {
        this.discount = discount;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setCardPayment(CardPaymentInput cardPayment) {
        this.cardPayment = cardPayment;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setInvoice(PayInvoice invoice) {
        this.invoice = invoice;
    }

    public void setSellers(PaySeller[] sellers) {
        this.sellers = sellers;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setBankPayment(BankPaymentInput bankPayment) {
        this.bankPayment = bankPayment;
    }

    public void setShipmentAddress(Address shipmentAddress) {
        this.shipmentAddress = shipmentAddress;
    }

}
