/*
 * Holds the buyer's checkout choices and totals across the checkout screens and round-trips them
 * through an Android Bundle. The Bundle constructor reads every key that saveState writes, so the
 * key strings in the two must stay identical, and any new field needs both a put and a matching
 * get. PaymentValidator checks an instance before PaymentSubmitter turns it into the pay request.
 * The selection options, coupon, discount and variant fields feed that request directly.
 */
package pl.ixdavia.payment.checkout;

import android.os.Bundle;

import pl.ixdavia.api.input.PayInvoice;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.AddressType;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.section.view.SelectionStatus;

public final class CheckoutData {

    /**
     * Sellers with their offers and chosen shipments; PaymentValidator and PaymentSubmitter both
     * read this without a null check, so it must be set before either runs.
     */
    private SellerList sellers;
    private AppPaymentMethod paymentMethod;

    private AddressType addressType;
    private Address addressUserData;
    /**
     * Raw selection status compared against SelectionStatus.SELECTED; when it does not match,
     * PaymentSubmitter sends an empty contact phone instead of contactPhone.
     */
    private int contactPhoneOption;
    private String contactPhone;
    /**
     * Same encoding as contactPhoneOption; invoiceInfo is validated and sent only when this equals
     * SelectionStatus.SELECTED.
     */
    private int invoiceOption;
    private PayInvoice invoiceInfo;

    /**
     * Stored card identifier sent with a card payment; the validator rejects a card method when
     * this is null.
     */
    private String cardId;

    private Address otherAddress;
    private boolean paymentWithTransferAvailable;
    private PaymentForm paymentForm;

    /**
     * Both totals are only stored and restored by this class; nothing here derives them from the
     * sellers.
     */
    private double totalCost;
    private double totalCostInAdvance;
    private int itemsBought;

    /**
     * Sent with the payment and, after a successful payment, reported to analytics when non-null.
     */
    private String couponId;
    private SelectedVariant selectedVariant;
    /**
     * Discount id, type and value are copied into a DiscountsInput on every submit, even when
     * unset (null strings and 0.0).
     */
    private String discountId;
    private String discountType;
    private double discountValue;

    public CheckoutData() {
    }

    /**
     * Restores state written by saveState; a missing key falls back to the Bundle default, which
     * is null for strings and serializables, 0 for ints, 0.0 for doubles and false for booleans.
     */
    public CheckoutData(Bundle bundle) {
        sellers = (SellerList)bundle.getSerializable("sellers"); 
        paymentMethod = (AppPaymentMethod)bundle.getSerializable("paymentMethod");
        // -1 is the sentinel because saveState omits this key when addressType is null; any other
        // int goes through AddressType.fromApiValue.
        int addressTypeInt = bundle.getInt("addressType", -1);
        addressType = (addressTypeInt==-1) ? null /** means we don't have that data**/ : AddressType.fromApiValue(addressTypeInt);
        addressUserData = (Address)bundle.getSerializable("addressUserData");
        contactPhoneOption = bundle.getInt("contactPhoneOption");
        contactPhone = bundle.getString("contactPhone");
        invoiceOption = bundle.getInt("invoiceOption");
        invoiceInfo = (PayInvoice)bundle.getSerializable("invoiceInfo");
        cardId = bundle.getString("cardId");
        otherAddress = (Address)bundle.getSerializable("otherAddress");
        paymentWithTransferAvailable = bundle.getBoolean("paymentWithTransferAvailable");
        paymentForm = (PaymentForm)bundle.getSerializable("paymentForm");
        totalCost = bundle.getDouble("totalCost");
        totalCostInAdvance = bundle.getDouble("totalCostInAdvance");
        itemsBought = bundle.getInt("itemsBought");
        couponId = bundle.getString("couponId");
        selectedVariant = (SelectedVariant)bundle.getSerializable("selectedVariant");
        discountId = bundle.getString("discountId");
        discountType = bundle.getString("discountType");
        discountValue = bundle.getDouble("discountValue");
    }

    public AppPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(AppPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public Address getAddressUserData() {
        return addressUserData;
    }

    public void setAddressUserData(Address addressUserData) {
        this.addressUserData = addressUserData;
    }

    public void setContactPhoneOption(int contactPhoneOption) {
        this.contactPhoneOption = contactPhoneOption;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * True only when the stored int equals the SELECTED status value; every other value counts as
     * not selected.
     */
    public boolean isContactPhoneOptionSelected() {
        return this.contactPhoneOption == SelectionStatus.SELECTED.getStatus();
    }

    public void setInvoiceOption(int invoiceOption) {
        this.invoiceOption = invoiceOption;
    }

    public PayInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(PayInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setPaymentForm(PaymentForm paymentForm) {
        this.paymentForm = paymentForm;
    }

    public PaymentForm getPaymentForm() {
        return paymentForm;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public boolean isInvoiceOptionSelected() {
        return this.invoiceOption == SelectionStatus.SELECTED.getStatus();
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public SellerList getSellers() {
        return sellers;
    }

    public void setSellers(SellerList sellers) {
        this.sellers = sellers;
    }

    public double getTotalCostInAdvance() {
        return totalCostInAdvance;
    }

    public void setTotalCostInAdvance(double totalCostInAdvance) {
        this.totalCostInAdvance = totalCostInAdvance;
    }

    public void setItemsBought(int itemsCount) {
        this.itemsBought = itemsCount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public SelectedVariant getSelectedVariant() {
        return selectedVariant;
    }

    public void setSelectedVariant(SelectedVariant selectedVariant) {
        this.selectedVariant = selectedVariant;
    }

    /**
     * Exact comparison: 1 gives true, while 0 or 2 give false.
     */
    public boolean isSingleItemBought() {
        return itemsBought == 1;
    }

    /**
     * Writes every field under the same keys the Bundle constructor reads; the serializable values
     * are stored as given, so their types must stay Serializable.
     */
    public void saveState(Bundle bundle) {
        bundle.putSerializable("sellers", sellers);
        bundle.putSerializable("paymentMethod", paymentMethod);
        // Leaving the key out lets the constructor read its default of -1 and restore null instead
        // of calling fromApiValue.
        if(addressType!=null) {
            bundle.putInt("addressType", addressType.getApiValue());
        }
        bundle.putSerializable("addressUserData", addressUserData);
        bundle.putInt("contactPhoneOption", contactPhoneOption);
        bundle.putString("contactPhone", contactPhone);
        bundle.putInt("invoiceOption", invoiceOption);
        bundle.putSerializable("invoiceInfo", invoiceInfo);
        bundle.putString("cardId", cardId);
        bundle.putSerializable("otherAddress", otherAddress);
        bundle.putBoolean("paymentWithTransferAvailable", paymentWithTransferAvailable);
        bundle.putSerializable("paymentForm", paymentForm);
        bundle.putDouble("totalCost", totalCost);
        bundle.putDouble("totalCostInAdvance", totalCostInAdvance);
        bundle.putInt("itemsBought", itemsBought);
        bundle.putString("couponId", couponId);
        bundle.putSerializable("selectedVariant", selectedVariant);
        bundle.putString("discountId", discountId);
        bundle.putString("discountType", discountType);
        bundle.putDouble("discountValue", discountValue);
    }
}
