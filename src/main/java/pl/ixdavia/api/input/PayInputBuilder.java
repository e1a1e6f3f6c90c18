/*
 * Assembles a PayInput step by step. Each with-method stores a value and raises its own flag.
 * build then gets a fresh PayInput from PaymentsInputBuilderFactory and copies over only the
 * flagged values. A flag, not a null check, decides what is copied: withCoupon(null) still calls
 * setCoupon(null), while a coupon that was never set is left alone. Builders are mutable and chain
 * through the self field, and clone or but give an independent builder that branches from a shared
 * starting state.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.PaymentsInputBuilderFactory;
import pl.ixdavia.api.model.Address;

public class PayInputBuilder implements Cloneable {
    /**
     * The int default 0 is copied only when addressTypeSet is true, so an unset address type stays
     * distinct from an explicit 0.
     */
    protected int addressType;
    protected BankPaymentInput bankPayment;
    protected CardPaymentInput cardPayment;
    protected String contactPhone;
    protected String coupon;
    protected DiscountsInput discount;
    protected PayInvoice invoice;
    protected String paymentMethodId;
    protected PaySeller[] sellers;
    protected Address shipmentAddress;
    /**
     * A *Set flag records that its with-method was called at least once. Flags are never cleared,
     * so a value can be overwritten but not unset.
     */
    protected boolean discountSet = false;
    protected boolean paymentMethodIdSet = false;
    protected boolean cardPaymentSet = false;
    protected boolean couponSet = false;
    protected boolean invoiceSet = false;
    protected boolean sellersSet = false;
    protected boolean contactPhoneSet = false;
    protected boolean addressTypeSet = false;
    protected boolean bankPaymentSet = false;
    protected boolean shipmentAddressSet = false;
    /**
     * Chained calls return this field rather than this, so that clone can point a copy's chain at
     * the copy itself.
     */
    protected PayInputBuilder self = this;
    

    public PayInputBuilder withDiscount(DiscountsInput discount) {
        this.discount = discount;
        this.discountSet = true;
        return self;
    }
    
    public PayInputBuilder withPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodIdSet = true;
        return self;
    }
    
    public PayInputBuilder withCardPayment(CardPaymentInput cardPayment) {
        this.cardPayment = cardPayment;
        this.cardPaymentSet = true;
        return self;
    }
    
    public PayInputBuilder withCoupon(String coupon) {
        this.coupon = coupon;
        this.couponSet = true;
        return self;
    }
    
    public PayInputBuilder withInvoice(PayInvoice invoice) {
        this.invoice = invoice;
        this.invoiceSet = true;
        return self;
    }
    
    public PayInputBuilder withSellers(PaySeller[] sellers) {
        this.sellers = sellers;
        this.sellersSet = true;
        return self;
    }
    
    public PayInputBuilder withContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        this.contactPhoneSet = true;
        return self;
    }
    
    public PayInputBuilder withAddressType(int addressType) {
        this.addressType = addressType;
        this.addressTypeSet = true;
        return self;
    }
    
    public PayInputBuilder withBankPayment(BankPaymentInput bankPayment) {
        this.bankPayment = bankPayment;
        this.bankPaymentSet = true;
        return self;
    }
    
    public PayInputBuilder withShipmentAddress(Address shipmentAddress) {
        this.shipmentAddress = shipmentAddress;
        this.shipmentAddressSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the sellers array, the invoice and the other
            // referenced objects are shared with the original.
            PayInputBuilder copy = (PayInputBuilder) super.clone();
            // Without this, the copy's self would still point at the original, and chained calls
            // on the copy would change the original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected to run; it turns the
            // checked exception into an Error.
            throw new InternalError(e.getMessage());
        }
    }
    
    /**
     * Returns a copy with every value and flag set so far; for example,
     * base.but().withCoupon("X").build() leaves base without a coupon.
     */
    public PayInputBuilder but() {
        return (PayInputBuilder) clone();
    }
    
    public PayInput build() {
        try {
            PayInput payInput = PaymentsInputBuilderFactory.createPayInput();
            if (this.discountSet)
                payInput.setDiscount(this.discount);
            if (this.paymentMethodIdSet)
                payInput.setPaymentMethodId(this.paymentMethodId);
            if (this.cardPaymentSet)
                payInput.setCardPayment(this.cardPayment);
            if (this.couponSet)
                payInput.setCoupon(this.coupon);
            if (this.invoiceSet)
                payInput.setInvoice(this.invoice);
            if (this.sellersSet)
                payInput.setSellers(this.sellers);
            if (this.contactPhoneSet)
                payInput.setContactPhone(this.contactPhone);
            if (this.addressTypeSet)
                payInput.setAddressType(this.addressType);
            if (this.bankPaymentSet)
                payInput.setBankPayment(this.bankPayment);
            if (this.shipmentAddressSet)
                payInput.setShipmentAddress(this.shipmentAddress);
            return payInput;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
