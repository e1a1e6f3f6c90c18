/*
 * Wires the checkout screen's sections together and acts as the single listener for all of their
 * callbacks. bindPaymentForm feeds a loaded form into the sections in dependency order and ends
 * with refreshSections. refreshSections recomputes address visibility, payment method state,
 * costs, the submit label and coupon visibility, and each selection callback reruns only the parts
 * that depend on it. Shared state is the payment form, the discount list and the last pickup
 * payment type. Several methods dereference the form and the discount list, so bindPaymentForm or
 * restoreState must run first. Picker screens are opened through the fragment with distinct
 * request codes, and their results come back through onActivityResult, where the dispatcher is
 * consulted before the local cases.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.CouponVariant;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PayuPos;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.LastPaymentMethodStore;
import pl.ixdavia.payment.MessageToSellerActivity;
import pl.ixdavia.payment.PaymentActivityResultDispatcher;
import pl.ixdavia.payment.PaymentMethodActivity;
import pl.ixdavia.payment.PaymentMethodStorage;
import pl.ixdavia.payment.PaymentShipmentOption;
import pl.ixdavia.payment.ShipmentAddressesActivity;
import pl.ixdavia.payment.ShipmentMethodsActivity;
import pl.ixdavia.payment.checkout.CheckoutData;
import pl.ixdavia.payment.checkout.PaymentValidator;
import pl.ixdavia.payment.checkout.SelectedVariant;
import pl.ixdavia.payment.checkout.ValidationResult;
import pl.ixdavia.payment.discount.ConditionalDiscount;
import pl.ixdavia.payment.discount.DiscountList;
import pl.ixdavia.payment.discount.PaymentContext;
import pl.ixdavia.payment.section.callback.AddCardListener;
import pl.ixdavia.payment.section.callback.AddressSelectListener;
import pl.ixdavia.payment.section.callback.CouponListener;
import pl.ixdavia.payment.section.callback.DiscountListener;
import pl.ixdavia.payment.section.callback.InvoiceAddressListener;
import pl.ixdavia.payment.section.callback.MessageToSellerListener;
import pl.ixdavia.payment.section.callback.PaymentMethodListener;
import pl.ixdavia.payment.section.callback.PaymentMethodPickerListener;
import pl.ixdavia.payment.section.callback.SellerListener;
import pl.ixdavia.payment.section.callback.ShipmentAddressListener;
import pl.ixdavia.payment.section.callback.ShipmentMethodListener;
import pl.ixdavia.payment.section.callback.TextListener;
import pl.ixdavia.payment.section.callback.ValidationListener;
import pl.ixdavia.transact.card.AddCardActivity;
import pl.ixdavia.transact.card.CardInfo;

public final class PaymentSectionCoordinator
implements AddressSelectListener, CouponListener, DiscountListener, PaymentMethodListener, SellerListener,
    AddCardListener, InvoiceAddressListener, MessageToSellerListener, PaymentMethodPickerListener,
    ShipmentAddressListener, ShipmentMethodListener, ValidationListener {
    private final Activity activity;
    private final Fragment fragment;
    /**
     * Receives the submit button label each time updateSummaryText runs.
     */
    private final TextListener summaryTextListener;
    private final SellersSection shipmentSection;
    private final AddressSection addressSection;
    private final PaymentMethodSection paymentMethodSection;
    private final CouponsSection couponSection;
    private final CouponsInfoSection vatSection;
    private final ExtraOptionsSection buyerSection;
    private final SummarySection summarySection;
    private final PaymentActivityResultDispatcher activityResultHandler;

    /**
     * Null until bindPaymentForm or restoreState assigns it, and refreshSections, onSellerSelected
     * and the picker launchers read from it.
     */
    private PaymentForm paymentForm;
    private DiscountList discountsProvider;
    /**
     * Assigned only in onSellerSelected, so it stays null until a seller option has been chosen.
     */
    private PickupPointShipment.PaymentType paymentType;

    public PaymentSectionCoordinator(final Activity activity, final Fragment fragment, final TextListener summaryTextListener) {
        super();

        this.activity = activity;
        this.fragment = fragment;
        this.summaryTextListener = summaryTextListener;
        this.shipmentSection = new SellersSection(activity, this, this);
        this.addressSection = new AddressSection(activity, this, this);
        this.paymentMethodSection = new PaymentMethodSectionBuilder()
            .withActivity(activity)
            .withPaymentTracker(this)
            .withPaymentCallback(this)
            .withSectionCallback(this)
            .withSectionListener(this)
            .withPaymentController(new LastPaymentMethodStore(new PaymentMethodStorage(activity)))
            .build();
        this.couponSection = new CouponsSection(activity, this, this);
        this.vatSection = new CouponsInfoSection(activity);
        this.buyerSection = new ExtraOptionsSection(activity, this, this);
        this.summarySection = new SummarySection(activity);
        // The dispatcher is given the buyer, seller and payment method sections directly,
        // alongside the coordinator as its two listeners.
        this.activityResultHandler = new PaymentActivityResultDispatcher(activity, this, this, buyerSection, shipmentSection, paymentMethodSection);
    }

    /**
     * Keeps the fixed scheme and replaces the authority with the section name. For example,
     * "shipmentMethod" yields that scheme with authority shipmentMethod, which tags each picker
     * intent by section.
     */
    private static final Uri buildSectionUri(final String sectionName) {
        return Uri.parse("pl.ixdavia://").buildUpon().authority(sectionName).build();
    }

    private static final void addViewsTo(final ViewGroup parentView, final List<View> views) {
        for (View view : views) {
            parentView.addView(view);
        }
    }

    /**
     * The order of these calls sets the on-screen order: sellers, address, payment method,
     * coupons, VAT info, buyer options and summary last.
     */
    public final void addSectionViews(final ViewGroup parentView) {
        addViewsTo(parentView, shipmentSection.getViews());
        addViewsTo(parentView, addressSection.getViews());
        addViewsTo(parentView, paymentMethodSection.getViews());
        addViewsTo(parentView, couponSection.getViews());
        addViewsTo(parentView, vatSection.getViews());
        addViewsTo(parentView, buyerSection.getViews());
        addViewsTo(parentView, summarySection.getViews());
    }

    /**
     * The sellers are shown first because the address and buyer sections read the offers that
     * collectOffers reports from them.
     */
    public final void bindPaymentForm(final String requestedCartVoucherType, final PaymentForm form, final SelectedVariant selectedVariant) {
        this.paymentForm = form;
        shipmentSection.showSellers(form.getSellers(), selectedVariant);
        addressSection.populateAddresses(form.getBuyerAddresses(), shipmentSection.collectOffers().getSellers());
        buyerSection.updateSellers(form.getSellers(), shipmentSection.collectOffers());
        // This runs before discountsProvider is assigned, so the summary built here comes only
        // from section state, not from the new discounts.
        couponSection.setDiscountContext(buildPaymentSummary());
        this.discountsProvider = new DiscountList(form.getDiscounts());
        couponSection.setCouponsAndDiscounts(form.getCoupons(), discountsProvider);
        // By this point the form and the discount list are both set, which refreshSections
        // requires.
        refreshSections();
    }

    /**
     * The keys must match those read in restoreState. The payment method section is saved here but
     * restored only by restorePaymentMethodState.
     */
    public final void saveState(final Bundle bundle) {
        bundle.putSerializable("paymentForm", this.paymentForm);
        bundle.putSerializable("discountsProvider", this.discountsProvider);
        this.shipmentSection.saveState(bundle);
        this.addressSection.saveState(bundle);
        this.paymentMethodSection.saveState(bundle);
        this.buyerSection.saveState(bundle);
        this.summarySection.saveState(bundle);
        this.couponSection.saveState(bundle);
    }

    /**
     * The payment method section is left out here; callers must call restorePaymentMethodState
     * separately to bring it back.
     */
    public final void restoreState(final Bundle bundle) {
        this.paymentForm = (PaymentForm)bundle.getSerializable("paymentForm");
        this.discountsProvider = (DiscountList)bundle.getSerializable("discountsProvider");
        this.shipmentSection.restoreState(bundle);
        this.addressSection.restoreState(bundle);
        this.buyerSection.restoreState(bundle);
        this.summarySection.restoreState(bundle);
        this.couponSection.restoreState(bundle);
    }

    public final void restorePaymentMethodState(final Bundle bundle) {
        this.paymentMethodSection.restoreState(bundle);
    }

    @Override
    public final void onDiscountSelected(final ConditionalDiscount discount) {
        this.summarySection.setDiscount(discount);
    }

    @Override
    public final void onSellerSelected(final PaymentShipmentOption option) {
        // The seller section is updated first, because every call below reads its collectOffers
        // result.
        this.shipmentSection.onSellerSelected(option);
        this.paymentType = option.getPaymentType();
        this.buyerSection.updateSellers(paymentForm.getSellers(), this.shipmentSection.collectOffers());
        this.addressSection.populateAddresses(paymentForm.getBuyerAddresses(), this.shipmentSection.collectOffers().getSellers());
        this.couponSection.setCouponsAndDiscounts(paymentForm.getCoupons(), discountsProvider);
        refreshSections();

        // For offers paid in advance, a method is loaded from the form only when none is selected
        // yet, so an existing choice is kept. Otherwise any selection is cleared.
        if (this.shipmentSection.collectOffers().hasShipmentInAdvance()) {
            if (!this.paymentMethodSection.isPaymentMethodSelected()) {
                this.paymentMethodSection.onPaymentFormLoaded(this.paymentForm);
            }
        }
        else {
            this.paymentMethodSection.clearSelection();
        }
    }

    public final PickupPointShipment.PaymentType getPaymentType() {
        return this.paymentType;
    }

    /**
     * The address selector is shown only when at least one offer has a deliverable shipment, and
     * it is hidden with GONE so it takes no space.
     */
    public final void refreshSections() {
        boolean enableAddressSelector = this.shipmentSection.collectOffers().hasDeliverableShipment();
        this.addressSection.setVisibility((enableAddressSelector) ? View.VISIBLE : View.GONE);

        // A null list of stored bank accounts is passed on as an empty list.
        this.paymentMethodSection.setPaymentMethodState(this.shipmentSection.collectOffers(), this.discountsProvider.getMessage(), (this.paymentForm.getStoredBankAccounts() == null) ? Collections.emptyList() : this.paymentForm.getStoredBankAccounts());
        this.paymentMethodSection.setPaymentMethods(this.paymentForm.getPaymentMethods(), this.paymentForm.getStoredCards());

        // The label is computed before costs, from the current wire transfer selection. Totals
        // then come from the seller section, and the discount context is rebuilt from those same
        // values.
        updateSummaryText();
        final double totalCost = this.shipmentSection.getTotalCost();
        final double totalCostInAdvance = this.shipmentSection.getInAdvanceCost();
        this.summarySection.setCosts(totalCost, totalCostInAdvance);

        this.summarySection.setDiscountContext(buildPaymentSummary());
        updateCouponVisibility();
    }

    private final void updateSummaryText() {
        final boolean isWireTransferSelected = this.paymentMethodSection.isWireTransferSelected();
        // The label depends on both the collected offers and whether wire transfer is selected.
        // Both are therefore reread here each time.
        final String summaryText = this.shipmentSection.collectOffers().getSubmitLabel(this.activity, isWireTransferSelected);
        this.summaryTextListener.onTextChanged(summaryText);
    }

    /**
     * The coupon section is shown only with a form and a valid payment method. The VAT info is
     * shown only with a form and an invalid method. Otherwise both are hidden.
     */
    public final void updateCouponVisibility() {
        if (hasPaymentForm() && isPaymentMethodValid()) {
            this.couponSection.show();
            this.vatSection.setVisibility(View.GONE);
        }
        else if (hasPaymentForm() && !isPaymentMethodValid()) {
            this.couponSection.hide();
            this.vatSection.setVisibility(View.VISIBLE);
        }
        else {
            this.couponSection.hide();
            this.vatSection.setVisibility(View.GONE);
        }
    }

    /**
     * The first value passed is the in-advance cost minus the in-advance offers' own total. For
     * example, an in-advance cost of 120 with offers totalling 100 gives 20. The offers' total and
     * the overall cost follow.
     */
    public final PaymentContext buildPaymentSummary() {
        final double totalCost = this.shipmentSection.getTotalCost();
        final double totalCostInAdvance = this.shipmentSection.getInAdvanceCost();
        final double totalCostOfInAdvanceOffers = this.shipmentSection.getInAdvanceTotal();
        final AppPaymentMethod paymentMethod = this.paymentMethodSection.getSelectedPaymentMethod();
        // When no method is selected, an empty id is passed instead of null.
        final String paymentMethodUuid = (paymentMethod != null) ? paymentMethod.getId() : "";
        final String cardMaskedNumber = this.paymentMethodSection.getSelectedCardMask();
        return new PaymentContext(totalCostInAdvance - totalCostOfInAdvanceOffers, totalCostOfInAdvanceOffers, totalCost, cardMaskedNumber, paymentMethodUuid);
    }

    @Override
    public final void onAddressSelected(final Address address) {
        this.addressSection.onAddressSelected(address);
    }

    @Override
    public final void onPaymentMethodSelected(final AppPaymentMethod selectedMethod) {
        // Selecting a method changes the wire transfer flag and the discount inputs. The label,
        // both discount contexts and coupon visibility are therefore recomputed, each from a fresh
        // summary.
        updateSummaryText();
        this.couponSection.setDiscountContext(buildPaymentSummary());
        this.summarySection.setDiscountContext(buildPaymentSummary());
        updateCouponVisibility();
    }

    @Override
    public final void onCouponSelected(final CouponVariant coupon) {
        this.summarySection.setCoupon(coupon);
    }

    private boolean isPaymentMethodValid() {
        // A method counts as valid only when its section is visible, the selection is not wire
        // transfer, and some method is selected.
        return this.paymentMethodSection.getVisibility() == View.VISIBLE && !this.paymentMethodSection.isWireTransferSelected() && this.paymentMethodSection.isPaymentMethodSelected();
    }

    // Always false: the config is only read, so the coupon section stays hidden.
    private boolean hasPaymentForm() {
        if (this.paymentForm != null) {
            AppConfigs.getFeaturesConfig();
        }
        return false;
    }

    @Override
    public final void onValidationRequested() {
        validate(buildValidationRequest());
    }

    public final CouponsSection getCouponSection() {
        return this.couponSection;
    }

    public final SellersSection getShipmentSection() {
        return this.shipmentSection;
    }

    /**
     * A new validator checks the data, and the result is pushed to the seller, payment method and
     * buyer sections so they can show their state. Only the overall flag is returned.
     */
    public final boolean validate(final CheckoutData checkoutData) {
        final PaymentValidator validator = new PaymentValidator();
        final ValidationResult validationResult = validator.validate(checkoutData);
        this.shipmentSection.refreshSellers(validationResult);
        this.paymentMethodSection.setPaymentMethodVisible(validationResult);
        this.buyerSection.applyFieldRestrictions(validationResult);
        return validationResult.isValid();
    }

    public final CheckoutData buildValidationRequest() {
        final CheckoutData data = new CheckoutData();

        // The costs come from the summary section, so the in-advance amount is the value after any
        // discount, unlike the raw figures in buildPaymentSummary.
        data.setTotalCost(summarySection.getTotalCost());
        data.setTotalCostInAdvance(summarySection.getInAdvanceCostAfterDiscount());

        data.setItemsBought(shipmentSection.getOfferCount());
        data.setSellers(shipmentSection.collectOffers());

        data.setPaymentForm(paymentForm);

        final Address address = addressSection.getAddress();
        data.setAddressUserData(address);
        // Before any address is chosen getAddress() is null; the type then stays unknown (null).
        data.setAddressType(address != null ? address.getType() : null);

        data.setPaymentMethod(paymentMethodSection.getSelectedPaymentMethod());
        data.setCardId(paymentMethodSection.getSelectedCardId());

        data.setContactPhoneOption(buyerSection.getPhoneStatus());
        data.setContactPhone(buyerSection.getContactPhone());

        data.setInvoiceOption(buyerSection.getVatStatus());
        data.setInvoiceInfo(buyerSection.buildPayInvoice());

        data.setCouponId(couponSection.getSelectedCouponId());

        data.setSelectedVariant(shipmentSection.getPreselectedOffer());

        data.setDiscountId(couponSection.getSelectedDiscountId());
        data.setDiscountType(couponSection.getSelectedDiscountType());
        // The discount amount is computed against a freshly built payment summary, so it reflects
        // the current costs and the selected method.
        data.setDiscountValue(couponSection.getSelectedDiscountAmount(buildPaymentSummary()));

        return data;
    }

    public final boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The dispatcher handles the result first, and the local cases below run only when it
        // returns false.
        if (this.activityResultHandler.handleActivityResult(paymentForm, requestCode, resultCode, data)) {
            return true;
        }

        boolean handled = false;
        // An added card is applied but not reported as handled.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            final CardInfo cardInfo = (CardInfo)data.getSerializableExtra("extraCard");
            this.paymentMethodSection.setLocalCard(cardInfo);
            // The method list is reset before selecting the card, so the new local card is
            // included in what selectCard searches.
            this.paymentMethodSection.setPaymentMethods(this.paymentForm.getPaymentMethods(), this.paymentForm.getStoredCards());
            this.paymentMethodSection.selectCard(cardInfo);
        }

        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // This takes the first bank method, so get(0) requires the list to have at least one
            // entry.
            final AppPaymentMethod method = this.paymentMethodSection.getBankPaymentMethods().get(0);
            this.paymentMethodSection.selectPaymentMethod(method);

            handled = true;
        }

        return handled;
    }

    @Override
    public final void onShipmentMethodClicked() {
        // The offer currently selected in the seller section supplies the shipment and seller id,
        // so a selected offer must exist. The current address is passed along as well.
        startActivityForResult(new Intent(activity, ShipmentMethodsActivity.class).setData(buildSectionUri("shipmentMethod")).putExtra("payForm", paymentForm).putExtra("shipmentMethod", shipmentSection.getSelectedOffer().getShipment()).putExtra("sellerId", shipmentSection.getSelectedOffer().getId()).putExtra("shipmentAddressSelected", addressSection.getAddress()), 10);
    }

    @Override
    public final void onShipmentAddressClicked() {
        startActivityForResult(new Intent(activity, ShipmentAddressesActivity.class).setData(buildSectionUri("shipmentAddresses")).putExtra("shipmentAddressSelected", this.addressSection.getAddress()).putExtra("payForm", this.paymentForm), 12);
    }

    @Override
    public final void onMessageToSellerClicked() {
        startActivityForResult(new Intent(activity, MessageToSellerActivity.class).setData(buildSectionUri("messageToSeller")).putExtra("message", shipmentSection.getSelectedOffer().getMessage()), 11);
    }

    @Override
    public final void onPaymentMethodPickerClicked() {
        // The intent is built by the picker activity from the current selection and the bank and
        // PEX method lists.
        startActivityForResult(PaymentMethodActivity.createIntent(activity, paymentMethodSection.getSelectedPaymentMethod(), paymentMethodSection.getBankPaymentMethods(), paymentMethodSection.getPexPaymentMethods()), 14);
    }

    @Override
    public final void onInvoiceAddressClicked() {
        startActivityForResult(new Intent(activity, ShipmentAddressesActivity.class).setData(buildSectionUri("vatAddresses")).putExtra("shipmentAddressSelected", buyerSection.getInvoiceAddress()).putExtra("payForm", paymentForm), 15);
    }

    @Override
    public final void onAddCardClicked() {
        // The first PayU POS of the form is passed when the list is non-empty, otherwise null.
        startActivityForResult(new Intent(activity, AddCardActivity.class).putExtra("pos", paymentForm.getPayuPosesCollection().getPayuPoses().size() > 0 ? (PayuPos)paymentForm.getPayuPosesCollection().getPayuPoses().get(0) : null), 100);
    }

    /**
     * The launch goes through the fragment, so results arrive in the fragment's onActivityResult,
     * which then has to forward them to this coordinator.
     */
    private void startActivityForResult(final Intent intent, final int requestCode) {
        this.fragment.startActivityForResult(intent, requestCode);
    }
}
