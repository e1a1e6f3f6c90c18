/*
 * Runs the checkout screen for one offer. A data URI with authority "paymentHD" supplies the offer
 * and seller fields, and loadPaymentForm then fetches the form on a background thread through
 * LoadFormTask. setupForm must run once paymentForm is set. It connects the collapsible sections
 * to SectionController, fills the shipment, address, phone, payment-method and invoice widgets,
 * and the listeners store each choice in package fields such as shipmentAddress, shipmentType,
 * phoneNumber and invoiceData. submitPayment checks those fields, builds a PaymentRequest and runs
 * SubmitPaymentTask on a new thread, after which handlePaymentResult switches to the summary or to
 * the payment page. Most UI updates are posted to mHandler, and processStep decides what Back
 * does.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cz.aukro.R;

import java.util.LinkedList;

import pl.ixdavia.Allegro;
import pl.ixdavia.api.ApiClient;
import pl.ixdavia.comm.webapi.Address;
import pl.ixdavia.comm.webapi.ApiResponse;
import pl.ixdavia.comm.webapi.CancelPaymentRequest;
import pl.ixdavia.comm.webapi.InvoiceData;
import pl.ixdavia.comm.webapi.PayLinks;
import pl.ixdavia.comm.webapi.PaymentForm;
import pl.ixdavia.comm.webapi.PaymentFormOffer;
import pl.ixdavia.comm.webapi.PaymentFormRequest;
import pl.ixdavia.comm.webapi.PaymentFormSeller;
import pl.ixdavia.comm.webapi.PaymentFormShipment;
import pl.ixdavia.comm.webapi.PaymentRequest;
import pl.ixdavia.comm.webapi.PaymentResult;
import pl.ixdavia.comm.webapi.PaymentTiming;
import pl.ixdavia.comm.webapi.SellerOrder;
import pl.ixdavia.comm.webapi.ShipmentChoice;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.common.Thumbnail;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class PaymentHDActivity extends Activity {

    static final String TAG = PaymentHDActivity.class.getSimpleName();
    /**
     * Package visible
     */
    PaymentForm paymentForm;
    /**
     * Chosen delivery address. setupForm fills it from the default address when one exists.
     * submitPayment rejects a null value when shipmentType is 0.
     */
    Address shipmentAddress;
    /**
     * Package visible
     */
    InvoiceData invoiceData;
    AddressSelector addressSelector;

    PaymentMethodsAdapter paymentMethodsAdapter;
    ShipmentMethodsAdapter shipmentMethodsAdapter;
    /**
     * Package visible
     */
    String[] offerIds;
    String sellerId;
    String sellerName;
    Thumbnail thumbnail;
    private String offerId;
    String offerName;
    /**
     * Parsed from the URI query in handleIntent. getPricePerItemText uses buyNowPrice when it is
     * above 0.0 and bidPrice otherwise.
     */
    Double buyNowPrice;
    Double bidPrice;
    String phoneNumber;
    String messageToSeller;
    /**
     * Starts as the intent's itemsBought parameter and is overwritten in setupForm with the
     * quantity of the matching seller's first offer.
     */
    Integer itemsBought;
    /**
     * Package visible
     */
    double totalPrice;
    double offerPrice;
    String paymentId;
    /**
     * Stays -1 until a default address supplies a type. submitPayment treats -1, or 0 without an
     * address, as a missing address, and forces the value to 1 for personal pickup or digital
     * delivery.
     */
    int shipmentType = -1;
    /**
     * Package visible
     */
    int invoiceType;
    /**
     * FORM at start. handlePaymentResult moves it to PAYMENT or SUMMARY. onKeyDown offers
     * cancellation only while it is PAYMENT.
     */
    ProcessStep processStep = ProcessStep.FORM;
    private String intentAuthority;
    ApiClient apiClient;

    /**
     * Copied from the seller's offer in setupForm and passed to the payment methods adapter before
     * the methods are shown.
     */
    boolean codAllowed;
    /**
     * Chooses whether setupForm puts the standard icon beside the offer title.
     */
    boolean showOfferIcon;
    // UI
    /**
     * Package visible
     */
    ProgressDialog progressDialog;
    /**
     * Back first walks this view's history, while it can go back, before any other handling.
     */
    WebView webView;
    /**
     * Package visible
     */
    SectionController sectionController;

    AddressSection shipmentAddressSection;
    /**
     * Package visible
     */
    AddressSection invoiceAddressSection;

    boolean paymentInProgress;

    /**
     * Created in onCreate. The static helpers post runnables to it so that their view changes run
     * on the thread that created it.
     */
    Handler mHandler;
    /**
     * Holds the thread started by cancelPayment.
     */
    Thread paymentThread;
    Runnable refreshRunnable = new PaymentRefreshRunnable(this);
    /**
     * Package visible
     */
    Address pendingAddress;

    /**
     * Requires paymentId, which handlePaymentResult stores. The progress dialog is posted first,
     * and then the cancel request runs on its own thread so the caller is not blocked by the
     * network call.
     */
    static void cancelPayment(PaymentHDActivity activity) {
        activity.mHandler.post(new ShowProgressRunnable(activity));
        Analytics.getInstance().trackEvent(activity, "Cancel payment", true);
        CancelPaymentRequest request = new CancelPaymentRequest(activity, Allegro.apiClient, activity.paymentId);
        CancelPaymentTask task = new CancelPaymentTask(activity, request);
        activity.paymentThread = new Thread(task);
        activity.paymentThread.start();
    }

    /**
     * Keeps the payment id so that a later cancelPayment can refer to this payment. A null
     * PayLinks and an empty URL are handled the same way.
     */
    static void handlePaymentResult(PaymentHDActivity activity, PaymentResult result) {
        activity.paymentId = result.getId();
        PayLinks links = result.getPayLinks();
        // Without a payment page the order is complete and the summary is shown
        if (links == null || links.getUrl().length() == 0) {
            activity.setProcessStep(4);
            activity.processStep = ProcessStep.SUMMARY;
            activity.showSummary(true);
        } else {
            links.getUrl();
            PaymentUtils.parseParameters(links.getParams());
            links.getMethod();
            activity.mHandler.post(new OpenPaymentPageRunnable(activity, links));
            activity.setProcessStep(3);
            activity.processStep = ProcessStep.PAYMENT;
        }
    }

    /**
     * Shows the server's message when it has one and otherwise a generic error.
     */
    static void showLoadError(PaymentHDActivity activity, ApiResponse response) {
        if (response.getErrorMessage() != null) {
            new DialogHelper(activity, activity.mHandler).showError(activity.getString(R.string.error),
                    response.getErrorMessage());
        } else {
            new DialogHelper(activity, activity.mHandler).showGeneralError();
        }
    }

    /**
     * There are three outcomes. A response with a message shows that message and then runs the
     * dismiss action. No response at all offers a retry or a dismiss. A response without a message
     * shows the generic error with the same dismiss action. The progress dialog is always
     * dismissed first.
     */
    static void handleCancelResult(PaymentHDActivity activity, ApiResponse response) {
        activity.dismissProgressDialog();
        if (response != null && response.getErrorMessage() != null) {
            new DialogHelper(activity, activity.mHandler)
                    .showError(activity.getString(R.string.error), response.getErrorMessage(), R.string.ok,
                            activity.getDismissAction());
        } else if (response == null) {
            RetryCancelPaymentListener retryListener = new RetryCancelPaymentListener(activity);
            DismissCancelFailureListener dismissListener = new DismissCancelFailureListener(activity);
            new DialogHelper(activity, activity.mHandler)
                    .showTwoButtonDialog(R.string.error, R.string.cancelingPaymentFailed, R.string.tryAgain,
                            retryListener, R.string.cancel, dismissListener);
        } else {
            new DialogHelper(activity, activity.mHandler).showGeneralError(activity.getDismissAction());
        }
    }

    /**
     * Posted, so worker threads can call it.
     */
    static void setFormEnabled(PaymentHDActivity activity, boolean enabled) {
        activity.mHandler.post(new EnableFormRunnable(activity, enabled));
    }

    /**
     * Changes the view directly, so it must be called on the UI thread.
     */
    static void setInvoiceVisibility(PaymentHDActivity activity, int visibility) {
        activity.findViewById(R.id.vatInvoice).setVisibility(visibility);
    }

    /**
     * Reads paymentForm, sellerId, sellerName, offerName, buyNowPrice and bidPrice, all of which
     * must already be set, and calls findViewById directly. Sections opened by an image button are
     * created with true, and sections opened by a checkbox are created with false. All six
     * sections are registered with the SectionController created here.
     */
    static void setupForm(PaymentHDActivity activity) {
        activity.sectionController = new SectionController(activity);
        ImageButton shipmentMethodsButton = (ImageButton) activity.findViewById(R.id.showShipmentMethods);
        LinearLayout shipmentMethodsLayout = (LinearLayout) activity.findViewById(R.id.shipmentMethodsLayout);
        LinearLayout shipmentMethods = (LinearLayout) activity.findViewById(R.id.shipmentMethods);
        SectionType shipmentMethodsType = SectionType.SHIPMENT_METHODS;
        Section shipmentMethodsSection = new Section(shipmentMethodsType, shipmentMethodsButton, shipmentMethods, true);
        ShipmentMethodsToggleListener shipmentMethodsListener =
                new ShipmentMethodsToggleListener(activity, shipmentMethodsSection);
        shipmentMethodsLayout.setOnClickListener(shipmentMethodsListener);
        shipmentMethodsButton.setOnClickListener(shipmentMethodsListener);
        CheckBox messageCheckBox = (CheckBox) activity.findViewById(R.id.showMessageToSeller);
        LinearLayout messageLayout = (LinearLayout) activity.findViewById(R.id.messageToSellerLayout);
        RelativeLayout message = (RelativeLayout) activity.findViewById(R.id.messageToSeller);
        SectionType messageType = SectionType.MESSAGE_TO_SELLER;
        Section messageSection = new Section(messageType, messageCheckBox, message, false);
        messageLayout.setOnClickListener(new MessageToSellerRowClickListener(activity, messageCheckBox, messageSection));
        messageCheckBox.setOnCheckedChangeListener(new MessageToSellerCheckListener(activity, messageSection, message));
        ImageButton addressesButton = (ImageButton) activity.findViewById(R.id.showAddresses);
        LinearLayout addressLayout = (LinearLayout) activity.findViewById(R.id.shipmentAddressLayout);
        LinearLayout addresses = (LinearLayout) activity.findViewById(R.id.addresses);
        SectionType addressesType = SectionType.SHIPMENT_ADRESSES;
        Section addressesSection = new Section(addressesType, addressesButton, addresses, true);
        AddressesToggleListener addressesListener = new AddressesToggleListener(activity, addressesSection);
        addressLayout.setOnClickListener(addressesListener);
        addressesButton.setOnClickListener(addressesListener);
        CheckBox phoneCheckBox = (CheckBox) activity.findViewById(R.id.showPhoneNumber);
        LinearLayout phoneLayout = (LinearLayout) activity.findViewById(R.id.phoneNumberLayout);
        LinearLayout phone = (LinearLayout) activity.findViewById(R.id.phoneNumber);
        SectionType phoneType = SectionType.PHONE_NUMBER;
        Section phoneSection = new Section(phoneType, phoneCheckBox, phone, false);
        phoneLayout.setOnClickListener(new PhoneNumberRowClickListener(activity, phoneCheckBox, phoneSection));
        phoneCheckBox.setOnCheckedChangeListener(new PhoneNumberCheckListener(activity, phoneSection, phone));
        ImageButton paymentMethodsButton = (ImageButton) activity.findViewById(R.id.showPaymentMethods);
        LinearLayout paymentMethodsLayout = (LinearLayout) activity.findViewById(R.id.paymentMethodsLayout);
        LinearLayout paymentMethods = (LinearLayout) activity.findViewById(R.id.paymentMethods);
        SectionType paymentMethodsType = SectionType.PAYMENT_METHOD;
        Section paymentMethodsSection = new Section(paymentMethodsType, paymentMethodsButton, paymentMethods, true);
        PaymentMethodsToggleListener paymentMethodsListener =
                new PaymentMethodsToggleListener(activity, paymentMethodsSection);
        paymentMethodsLayout.setOnClickListener(paymentMethodsListener);
        paymentMethodsButton.setOnClickListener(paymentMethodsListener);
        CheckBox invoiceCheckBox = (CheckBox) activity.findViewById(R.id.paymentInvoiceCheckBox);
        LinearLayout invoiceLayout = (LinearLayout) activity.findViewById(R.id.vatInvoiceLayout);
        LinearLayout invoice = (LinearLayout) activity.findViewById(R.id.vatInvoice);
        SectionType invoiceSectionType = SectionType.VAT_INVOICE;
        Section invoiceSection = new Section(invoiceSectionType, invoiceCheckBox, invoice, false);
        invoiceLayout.setOnClickListener(new InvoiceRowClickListener(activity, invoiceCheckBox, invoiceSection));
        invoiceCheckBox.setOnCheckedChangeListener(new InvoiceSectionCheckListener(activity, invoiceSection, invoice));
        activity.sectionController.addSection(shipmentMethodsSection);
        activity.sectionController.addSection(messageSection);
        activity.sectionController.addSection(addressesSection);
        activity.sectionController.addSection(phoneSection);
        activity.sectionController.addSection(paymentMethodsSection);
        activity.sectionController.addSection(invoiceSection);
        // Only the seller whose id equals sellerId is used, and only its first offer, so that
        // seller needs at least one offer. If no seller matches, offerPrice stays 0.0 and
        // itemsBought keeps the value from the intent. If several match, the last one wins.
        boolean invoiceAvailable = false;
        for (PaymentFormSeller seller : (LinkedList<PaymentFormSeller>) activity.paymentForm.getSellers()) {
            if (seller.getId().equals(activity.sellerId)) {
                PaymentFormOffer offer = (PaymentFormOffer) seller.getOffers().get(0);
                activity.offerPrice = offer.getCost();
                activity.itemsBought = offer.getQuantity();
                invoiceAvailable = offer.getVatInvoice();
                activity.codAllowed = offer.isCodAllowed();
            }
        }
        ((TextView) activity.findViewById(R.id.boughtFromSellerHeader))
                .setText(PaymentUtils.formatSellerHeader(activity, activity.sellerName));
        TextView titleView = (TextView) activity.findViewById(R.id.paymentOfferTitle);
        titleView.setText(activity.offerName);
        // The offer title shows the standard icon with 10 px padding, or has its drawables and
        // padding cleared.
        if (activity.showOfferIcon) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
                    .getDrawable(R.drawable.allegro_standard), null, null, null);
            titleView.setCompoundDrawablePadding(10);
        } else {
            titleView.setCompoundDrawablePadding(0);
            titleView.setCompoundDrawables(null, null, null, null);
        }
        ((TextView) activity.findViewById(R.id.paymentTotalPrice))
                .setText(Allegro.apiClient.formatPrice(activity.offerPrice));
        ((TextView) activity.findViewById(R.id.paymentPricePerItem))
                .setText(PaymentUtils.formatPricePerItem(activity, Allegro.apiClient, activity.itemsBought.intValue(),
                        activity.buyNowPrice.doubleValue(), activity.bidPrice.doubleValue()));
        // The invoice row and its divider appear only when the matched offer allows a VAT invoice.
        if (invoiceAvailable) {
            activity.findViewById(R.id.vatInvoiceLayout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vatInvoiceLayoutDivider).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.vatInvoiceLayout).setVisibility(View.GONE);
            activity.findViewById(R.id.vatInvoiceLayoutDivider).setVisibility(View.GONE);
        }
        TextView cashDownHeader = (TextView) activity.findViewById(R.id.shipmentCashDownHeader);
        cashDownHeader.setBackgroundResource(R.drawable.transparent_bg);
        cashDownHeader.setTextColor(activity.getResources().getColor(R.color.greyHeader));
        TextView cashOnDeliveryHeader = (TextView) activity.findViewById(R.id.shipmentCashOnDeliveryHeader);
        cashOnDeliveryHeader.setBackgroundResource(R.drawable.transparent_bg);
        cashOnDeliveryHeader.setTextColor(activity.getResources().getColor(R.color.greyHeader));
        ShipmentMethodSelectedListener shipmentListener = new ShipmentMethodSelectedListener(activity);
        // Fills the shipment list for this seller only. Each selection goes through
        // ShipmentMethodSelectedListener.
        activity.shipmentMethodsAdapter = new ShipmentMethodsAdapter(activity, null, shipmentListener);
        activity.shipmentMethodsAdapter.showShipmentMethods(activity.paymentForm.getSellers(), activity.sellerId,
                activity.findViewById(R.id.shipmentMethods));
        TextView remainingView = (TextView) activity.findViewById(R.id.messageToSellerRemaining);
        EditText messageInput = (EditText) activity.findViewById(R.id.messageToSellerInput);
        messageInput.addTextChangedListener(new MessageLengthWatcher(activity, remainingView, messageInput));
        // The counter starts at 250 minus the current text length, so an empty input shows 250.
        // MessageLengthWatcher keeps it updated after that.
        remainingView.setText(activity.getString(R.string.charactersLeft) + ": " + (250 - messageInput.length()));
        messageInput.setOnTouchListener(new MessageTouchListener(activity));
        ((Button) activity.findViewById(R.id.messageToSellerOk))
                .setOnClickListener(new MessageOkListener(activity, messageInput));
        activity.addressSelector = new AddressSelector(activity);
        activity.findViewById(R.id.shipmentAddNewAddressLayout).setVisibility(View.VISIBLE);
        TextView addAddressHeader = (TextView) activity.findViewById(R.id.shipmentAddNewAddressHeader);
        addAddressHeader.setBackgroundResource(R.drawable.transparent_bg);
        addAddressHeader.setTextColor(activity.getResources().getColor(R.color.greyHeader));
        addAddressHeader.setPadding(5, 0, 5, 5);
        TextView shipmentAddressView = (TextView) activity.findViewById(R.id.paymentShipmentAddress);
        // With a default address, shipmentAddress and shipmentType are set from it and the address
        // is shown. Without one, shipmentType stays -1 and submitPayment requires the user to pick
        // an address.
        Address defaultAddress = activity.addressSelector.getDefaultAddress();
        if (defaultAddress != null) {
            activity.shipmentAddress = defaultAddress;
            activity.shipmentType = defaultAddress.getType();
            shipmentAddressView.setText(PaymentUtils.formatAddress(defaultAddress));
            shipmentAddressView.setVisibility(View.VISIBLE);
        }
        View addressesView = activity.findViewById(R.id.addresses);
        ShipmentAddressSelectedListener addressListener = new ShipmentAddressSelectedListener(activity);
        activity.shipmentAddressSection = new AddressSection(activity, addressesView, addressListener);
        activity.shipmentAddressSection.setAddresses(activity.paymentForm.getBuyerAddresses());
        ((Button) activity.findViewById(R.id.shipmentAddNewAddressBtn))
                .setOnClickListener(new AddShipmentAddressListener(activity));
        EditText phoneInput = (EditText) activity.findViewById(R.id.phoneNumberValue);
        TextView phoneView = (TextView) activity.findViewById(R.id.phoneNumberTV);
        ((Button) activity.findViewById(R.id.acceptPhoneNumber))
                .setOnClickListener(new AcceptPhoneNumberListener(activity, phoneInput, phoneView));
        Handler handler = activity.mHandler;
        activity.findViewById(R.id.paymentMethods);
        PaymentMethodSelectedListener paymentMethodListener = new PaymentMethodSelectedListener(activity);
        activity.paymentMethodsAdapter = new PaymentMethodsAdapter(activity, handler, paymentMethodListener,
                R.layout.payment_method_item);
        PaymentMethodsGridView paymentMethodsGrid = (PaymentMethodsGridView) activity.findViewById(R.id.paymentMethodsRG);
        // Must come before showPaymentMethods so that the list is built with the COD setting of
        // the offer.
        activity.paymentMethodsAdapter.setCodAllowed(activity.codAllowed);
        activity.paymentMethodsAdapter.showPaymentMethods(paymentMethodsGrid, activity.paymentForm);
        // The cap is the number of payment methods divided by 3 (integer division) times 160. For
        // example, 7 methods give 2 × 160 = 320, which setMaxHeight raises to 500, while 12
        // methods give 640.
        paymentMethodsGrid.setMaxHeight(activity.paymentForm.getPayments().size() / 3 * 160);
        // The invoice block reuses the shipment block's add-address ids, so these lookups go
        // through invoiceView to reach its own copies rather than the shipment ones.
        View invoiceView = activity.findViewById(R.id.vatInvoice);
        invoiceView.findViewById(R.id.shipmentAddNewAddressLayout).setVisibility(View.VISIBLE);
        TextView invoiceAddAddressHeader = (TextView) invoiceView.findViewById(R.id.shipmentAddNewAddressHeader);
        invoiceAddAddressHeader.setBackgroundResource(R.drawable.transparent_bg);
        invoiceAddAddressHeader.setTextColor(activity.getResources().getColor(R.color.greyHeader));
        invoiceAddAddressHeader.setPadding(5, 0, 5, 5);
        ((CheckBox) activity.findViewById(R.id.paymentInvoiceCheckBox))
                .setOnCheckedChangeListener(new InvoiceTypeListener(activity));
        View invoiceAddressesView = activity.findViewById(R.id.vatInvoice);
        InvoiceAddressSelectedListener invoiceAddressListener = new InvoiceAddressSelectedListener(activity);
        activity.invoiceAddressSection = new AddressSection(activity, invoiceAddressesView, invoiceAddressListener);
        activity.invoiceAddressSection.setAddresses(activity.paymentForm.getBuyerAddresses());
        ((Button) invoiceView.findViewById(R.id.shipmentAddNewAddressBtn))
                .setOnClickListener(new AddInvoiceAddressListener(activity));
        ((Button) activity.findViewById(R.id.paymentPay)).setOnClickListener(new PayClickListener(activity));
        // Until a shipment is chosen, the total shows only the offer price.
        PaymentUtils.showTotalPrice(Allegro.apiClient, activity.offerPrice, activity.findViewById(R.id.totalPriceLayout));
    }

    /**
     * Checks run in order and the first failure throws a ValidationException that carries its
     * message resource. Only after every check passes is the request sent, on a new thread.
     */
    static void submitPayment(PaymentHDActivity activity) throws ValidationException {
        PaymentFormShipment shipment = activity.shipmentMethodsAdapter.getSelectedShipment();
        // Personal pickup and digital delivery need no address, so the type is forced to 1.
        // Otherwise a shipment is required, and && binds before ||, so the address check fails for
        // (type 0 and no address) or for type -1.
        if (shipment != null && (shipment.isPersonalPickup() || shipment.isDigitalDelivery())) {
            activity.shipmentType = 1;
        } else {
            if (shipment == null) {
                throw new ValidationException(R.string.errSelectShipmentMethod);
            }
            if (activity.shipmentType == 0 && activity.shipmentAddress == null || activity.shipmentType == -1) {
                throw new ValidationException(R.string.errSelectShipmentAddress);
            }
        }
        // Except for personal pickup paid on delivery or needing confirmation, a payment method is
        // required whenever the shipment offers any payable option.
        if (shipment != null && !(shipment.isPersonalPickup() && (needsConfirmation(shipment)
                || PaymentUtils.hasPaymentTiming(activity.paymentForm.getSellers(), activity.sellerId,
                PaymentTiming.ON_DELIVERY, shipment)))
                && activity.paymentMethodsAdapter.getSelectedPaymentMethod() == null
                && (shipment.isDigitalDelivery() || shipment.allowsOnlinePayment() || shipment.isPersonalPickup()
                || shipment.allowsTransfer() || shipment.allowsCard())) {
            throw new ValidationException(R.string.errSelectPaymentMethod);
        }
        if (shipment == null && activity.paymentMethodsAdapter.getSelectedPaymentMethod() == null) {
            throw new ValidationException(R.string.errSelectPaymentMethod);
        }
        // With an invoice requested, the NIP text must be exactly 10 characters, so 9 or 11 fail,
        // and an invoice address must be chosen.
        EditText nipInput = (EditText) activity.findViewById(R.id.paymentInvoiceNIP);
        if (activity.invoiceType == 1) {
            if (nipInput.getText().toString().length() != 10) {
                throw new ValidationException(R.string.errInvalidNipLength);
            }
            if (activity.invoiceData == null) {
                throw new ValidationException(R.string.errSelectInvoiceAddress);
            }
            if (activity.invoiceData.getAddress() == null) {
                throw new ValidationException(R.string.errSelectInvoiceAddress);
            }
        } else {
            activity.invoiceData = null;
        }
        // When the phone box is checked, the number must have 9 to 12 characters inclusive, and a
        // null number counts as 0 and fails. For example, 9 passes and 13 fails. When the box is
        // unchecked, the number is cleared so it is not sent.
        if (((CheckBox) activity.findViewById(R.id.showPhoneNumber)).isChecked()) {
            int length;
            if (activity.phoneNumber != null) {
                length = activity.phoneNumber.length();
            } else {
                length = 0;
            }
            if (length < 9 || length > 12) {
                throw new ValidationException(R.string.errInvalidPhoneNumberLength);
            }
        } else {
            activity.phoneNumber = null;
        }
        // An unchecked message box drops the message. The order below then sends an empty string
        // in its place.
        if (!((CheckBox) activity.findViewById(R.id.showMessageToSeller)).isChecked()) {
            activity.messageToSeller = null;
        }
        EditText nipValue = (EditText) activity.findViewById(R.id.paymentInvoiceNIP);
        // Rebuilt here, after validation, so that the sent data pairs the chosen address with the
        // current NIP text.
        if (activity.invoiceType == 1) {
            activity.invoiceData = new InvoiceData(activity.invoiceData.getAddress(), nipValue.getText().toString());
        }
        PaymentFormShipment selectedShipment = activity.shipmentMethodsAdapter.getSelectedShipment();
        // && binds before ||, so "collect_on_delivery" is used for (personal pickup with
        // on-delivery timing) or for a shipment that needs confirmation. Otherwise the id of the
        // selected payment method is sent.
        String paymentType = selectedShipment != null
                ? selectedShipment.isPersonalPickup() && PaymentUtils.hasPaymentTiming(activity.paymentForm.getSellers(),
                activity.sellerId, PaymentTiming.ON_DELIVERY, selectedShipment)
                || needsConfirmation(selectedShipment) ? "collect_on_delivery"
                : activity.paymentMethodsAdapter.getSelectedPaymentMethod().getId()
                : activity.paymentMethodsAdapter.getSelectedPaymentMethod().getId();
        // One order for this seller, carrying the offer ids, the chosen shipment's id and price,
        // and the message or "".
        SellerOrder[] orders = {new SellerOrder(activity.sellerId, activity.offerIds,
                new ShipmentChoice(selectedShipment.getId(), selectedShipment.getPrice()),
                activity.messageToSeller != null ? activity.messageToSeller : "")};
        PaymentRequest request = new PaymentRequest(activity, activity.apiClient, paymentType, orders,
                activity.shipmentType, activity.shipmentAddress, activity.phoneNumber, activity.invoiceData);
        SubmitPaymentTask task = new SubmitPaymentTask(activity, request);
        new Thread(task).start();
    }

    /**
     * Does nothing until a shipment is selected. Otherwise it updates the label and the total, for
     * example 100.0 + 15.0 = 115.0, then sets the address row, the button text and the payment
     * section from the shipment's options.
     */
    static void onShipmentMethodSelected(PaymentHDActivity activity) {
        TextView shipmentView = (TextView) activity.findViewById(R.id.paymentShipmentMethod);
        PaymentFormShipment shipment = activity.shipmentMethodsAdapter.getSelectedShipment();
        if (shipment != null) {
            shipmentView.setText(PaymentUtils.formatShipment(shipment.getName(), shipment.getPrice()));
            activity.totalPrice = activity.offerPrice + shipment.getPrice();
            PaymentUtils.showTotalPrice(activity.apiClient, activity.totalPrice,
                    activity.findViewById(R.id.totalPriceLayout));
            PaymentFormShipment selectedShipment = activity.shipmentMethodsAdapter.getSelectedShipment();
            // A shipment that is not personal pickup and does not need confirmation keeps the
            // "pay" text. With pickup excluded by this test, only digital delivery hides the
            // address row.
            if (!selectedShipment.isPersonalPickup() && !needsConfirmation(selectedShipment)) {
                if (selectedShipment.isPersonalPickup()
                        && PaymentUtils.hasPaymentTiming(activity.paymentForm.getSellers(), activity.sellerId,
                        PaymentTiming.IN_ADVANCE, selectedShipment)
                        || selectedShipment.isDigitalDelivery()) {
                    activity.setShipmentAddressVisibility(View.GONE);
                    activity.setPayButtonText(R.string.pay);
                } else {
                    activity.setShipmentAddressVisibility(View.VISIBLE);
                    activity.setPayButtonText(R.string.pay);
                }
            } else {
                // Personal pickup or a shipment needing confirmation switches the button to
                // "confirm". The address is hidden only for pickup.
                activity.setPayButtonText(R.string.confirm);
                if (activity.shipmentMethodsAdapter.getSelectedShipment().isPersonalPickup()) {
                    activity.setShipmentAddressVisibility(View.GONE);
                } else {
                    activity.setShipmentAddressVisibility(View.VISIBLE);
                }
            }
            // Payment methods are hidden for a shipment needing confirmation, or for pickup
            // without in-advance timing, and the pay button is made visible. This matches the
            // cases in which submitPayment sends "collect_on_delivery" or does not require a
            // payment method.
            if (shipment.isPersonalPickup()
                    && !PaymentUtils.hasPaymentTiming(activity.paymentForm.getSellers(), activity.sellerId,
                    PaymentTiming.IN_ADVANCE, shipment)
                    || needsConfirmation(shipment)) {
                activity.findViewById(R.id.paymentMethodsLayout).setVisibility(View.GONE);
                activity.findViewById(R.id.paymentMethodsDivider).setVisibility(View.GONE);
                ((Button) activity.findViewById(R.id.paymentPay)).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.paymentMethodsLayout).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.paymentMethodsDivider).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses buyNowPrice when it is positive and bidPrice otherwise. For example, 3 items with
     * buyNowPrice 0.0 and bidPrice 20.0 give "3 x " followed by the formatted 20.0 and the
     * per-piece text.
     */
    static String getPricePerItemText(PaymentHDActivity activity) {
        StringBuilder builder = new StringBuilder();
        builder.append(activity.itemsBought).append(" x ")
                .append(Allegro.apiClient.formatPrice(
                        (activity.buyNowPrice.doubleValue() > 0.0 ? activity.buyNowPrice : activity.bidPrice)
                                .doubleValue()))
                .append(" ").append(activity.getString(R.string.perPiece));
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup UI
        setContentView(R.layout.payment_hd);
        // setContentView must come before handleIntent, which looks up buttons, and mHandler must
        // exist before anything is posted. The soft keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mHandler = new Handler();
        apiClient = Allegro.apiClient;

        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activates Facebook app event logging on each resume, using the app id from resources.
        com.facebook.AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. Handling it again reloads the form
        // for the new offer.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A data URI is used only when its authority is "paymentHD", and any other authority is
     * ignored. With no data, a search action starts a search for the query instead.
     */
    private void handleIntent(Intent intent) {
        Uri intentUri = intent.getData();
        if (intentUri != null) {
            intentAuthority = intentUri.getAuthority();
            if (intentAuthority.equals("paymentHD")) {
                offerId = SearchHelper.getOfferId(intentUri);

                offerName = intent.getStringExtra("offerName");
                // Double.valueOf and Integer.valueOf throw when their parameter is missing or not
                // a number.
                buyNowPrice =  Double.valueOf(intentUri.getQueryParameter("buyNowPrice"));
                bidPrice =  Double.valueOf(intentUri.getQueryParameter("bidPrice"));
                /**
                 * Liczba zakupionych przedmiotów
                 */
                itemsBought =  Integer.valueOf(intentUri.getQueryParameter("itemsBought"));
                sellerId = intentUri.getQueryParameter("sellerId");
                sellerName = intentUri.getQueryParameter("sellerName");
                thumbnail = (Thumbnail) intent.getSerializableExtra("thumbnail");

                // The form request and the order both take an array, so the single offer id is
                // wrapped in one.
                offerIds = new String[]{offerId};

                loadPaymentForm();

                Button fetchRelated = (Button) findViewById(R.id.fetchRelatedItems);
                fetchRelated.setOnClickListener(new FetchRelatedListener(this));

                ImageView exit = (ImageView) findViewById(R.id.exit);
                exit.setOnClickListener(new ExitListener(this));

                Button continueShopping = (Button) findViewById(R.id.continueShopping);
                continueShopping.setOnClickListener(new ContinueShoppingListener(this));
            }
        } else {
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                SearchHelper.startSearch(this, query);
            }
        }
    }


    final void loadPaymentForm() {
        // Shows animator page 0 while the form loads on a new thread through LoadFormTask.
        setProcessStep(0);
        final PaymentFormRequest paymentFormRequest = new PaymentFormRequest(this, apiClient, offerIds, false);
        final LoadFormTask loadFormTask = new LoadFormTask(this, paymentFormRequest);
        new Thread(loadFormTask).start();
    }

    /**
     * The row and its divider are always shown or hidden together.
     */
    final void setShipmentAddressVisibility(int visibility) {
        findViewById(R.id.shipmentAddressLayout).setVisibility(visibility);
        findViewById(R.id.shipmentAddressLayoutDivider).setVisibility(visibility);
    }

    final void setPayButtonText(int textResId) {
        Button pay = (Button) findViewById(R.id.paymentPay);
        pay.setText(getString(textResId));
    }

    /**
     * True when the shipment allows neither online payment nor transfer. For example, a shipment
     * that allows only card returns true.
     */
    static boolean needsConfirmation(PaymentFormShipment shipmentData) {
        return !shipmentData.allowsOnlinePayment() && !shipmentData.allowsTransfer();
    }

    /**
     * The views are looked up here, and SummaryRunnable fills them in on the handler's thread.
     * handlePaymentResult passes true for addMessage.
     */
    final void showSummary(final boolean addMessage) {
        final LinearLayout summaryLayout = (LinearLayout) findViewById(R.id.paymentHdLayout);
        final TextView nameTextView = (TextView) findViewById(R.id.summaryName);
        final ImageView thumbnailView = (ImageView) findViewById(R.id.summaryThumbnail);
        final TextView priceTextView = (TextView) findViewById(R.id.summaryBuyNowPrice);
        final TextView quantityTextView = (TextView) findViewById(R.id.summaryQuantity);
        final TextView summaryHeader = (TextView) findViewById(R.id.paymentSummaryHeader);
        final TextView summaryTextView = (TextView) findViewById(R.id.paymentSummary);

        mHandler.post(new SummaryRunnable(this, summaryLayout, nameTextView, thumbnailView, priceTextView, quantityTextView, summaryHeader, addMessage, summaryTextView));
    }

    final void showCancelDialog() {
        final CancelYesListener yesListener = new CancelYesListener(this);
        final CancelNoListener noListener = new CancelNoListener(this);
        new DialogHelper(this).showQuestion(R.string.cancelPaymentTitle, R.string.cancelPaymentMessage,
            R.string.yes, yesListener, R.string.no, noListener);
    }

    /**
     * Returns a new ErrorRetryRunnable on each call. The cancel error dialogs run it when they are
     * dismissed.
     */
    final Runnable getDismissAction() {
        return new ErrorRetryRunnable(this);
    }

    final void dismissProgressDialog() {
        // Posted, so callers off the UI thread can use it.
        mHandler.post(new DismissProgressRunnable(this));
    }

    /**
     * Package visible
     */
    final void setProcessStep(int page) {
        final ViewAnimator paymentProcessVA = (ViewAnimator) findViewById(R.id.paymentProcessVA);
        mHandler.post(new ProcessStepRunnable(this, paymentProcessVA, page));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first Back event, not on repeats. Web history comes first. During
        // PAYMENT, the cancel dialog opens unless a progress dialog is showing, in which case the
        // event falls through to super. In any other step the activity finishes, and super still
        // receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (processStep == ProcessStep.PAYMENT) {
                if (progressDialog == null) {
                    showCancelDialog();
                    return true;
                } else if (!progressDialog.isShowing()) {
                    showCancelDialog();
                    return true;
                }
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance();
        Analytics.stopSession();
    }

    @Override
    protected void onStart() {
        super.onStart();

        final Analytics analytics = Analytics.getInstance();
        analytics.trackPageView(this, "/PaymentHD", true);
    }


}
