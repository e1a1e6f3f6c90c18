/*
 * Hosts the payment form screen, whose view animator switches between pages: 0 while a form loads,
 * 1 for picking offers from several sellers, 2 for the form itself and 3 after an error.
 * PaymentFormLoader loads a form, and its result is posted to SellerOfferSorter, which stores it
 * in the PaymentState model and calls refreshContent to bind the sections and pick the page. A
 * payment goes from PayClickListener to submitPayment, which locks the form and hands the session
 * to PaymentSubmitter, whose callback is PaymentResultHandler. PayU SDK events arrive on an event
 * bus registered only while the fragment is resumed. The model, sections and displayed page
 * survive recreation through the saved-instance bundle.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.payu.android.sdk.payment.PaymentEventBus;
import com.payu.android.sdk.payment.event.ErrorEvent;
import com.payu.android.sdk.payment.event.ErrorType;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;
import com.payu.android.sdk.payment.event.PaymentSuccessEvent;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.buyers.common.ui.animation.ViewAnimator;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.api.model.guava.Functions;
import pl.ixdavia.payment.checkout.CheckoutData;
import pl.ixdavia.payment.checkout.PaymentSubmitter;
import pl.ixdavia.payment.checkout.SelectedVariant;
import pl.ixdavia.payment.discount.DiscountList;
import pl.ixdavia.payment.section.CouponsSection;
import pl.ixdavia.payment.section.PaymentSectionCoordinator;
import pl.ixdavia.payment.section.callback.TextListener;
import pl.ixdavia.payment.view.PaymentItemsListener;
import pl.ixdavia.payment.view.RelatedItemsView;

public final class PaymentFragment extends BaseFragment implements PaymentFormListener, TextListener,
        PaymentItemsListener {

    /**
     * Passed to the cancel controller in onCreateView, so setHandler must be called before the
     * view is created. Dialogs and the submitter also use it.
     */
    Handler handler;

    /**
     * Pages: 0 loading, 1 seller offers, 2 form, 3 error. Except during state restore, pages
     * change only through showPage.
     */
    ViewAnimator emptyViewAnimator;

    /**
     * Captured in onAttach and never cleared in this class. Unlike getActivity(), it stays set
     * after detach.
     */
    Activity activity;

    /**
     * The last page requested, saved and restored under "displayedChild".
     */
    private int displayedChild = 0;

    PaymentCancelController cancelController;

    /**
     * Holds the offer and category ids, the loaded form, the selected variant, the checkout
     * session and the transaction id. The package's listeners and runnables reach it through
     * package access.
     */
    PaymentState paymentModel = new PaymentState();

    /**
     * Created in onCreateView and null before then.
     */
    PaymentSectionCoordinator paymentSections;

    private RelatedItemsView relatedItemsView;

    private Button payButton;

    private View rootView;

    /**
     * The fragment is registered in onResume and unregistered in onPause, so it listens for PayU
     * events only while resumed.
     */
    private final PaymentEventBus eventBus = new PaymentEventBus();

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The offer id is read in onCreateView when no form is loaded yet. SellerOfferSorter rejects
     * it when it is null.
     */
    public void setOfferId(String offerId) {
        paymentModel.setOfferId(offerId);
    }

    public void setCategoryId(String categoryId) {
        paymentModel.setCategoryId(categoryId);
    }

    /**
     * The preselected variant is passed to the sections when a single-seller form is bound.
     */
    public void setPaymentInfo(SelectedVariant paymentPreselection) {
        paymentModel.setSelectedVariant(paymentPreselection);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.payment_fragment, container, false);

        payButton = (Button) rootView.findViewById(R.id.paymentPay);
        cancelController = new PaymentCancelController(activity, handler);
        paymentSections = new PaymentSectionCoordinator(activity, this, this);
        // Each section adds its views to the container. Coupon scrolling later relies on these
        // views having a layout position.
        paymentSections.addSectionViews((LinearLayout) rootView.findViewById(R.id.container));

        emptyViewAnimator = (ViewAnimator) rootView.findViewById(R.id.emptyViewAnimator);

        relatedItemsView = (RelatedItemsView) rootView.findViewById(R.id.paymentRelatedItemView);
        relatedItemsView.setItemsListener(this);

        Button fetchRelatedItems = (Button) rootView.findViewById(R.id.fetchRelatedItems);
        fetchRelatedItems.setOnClickListener(new RelatedItemsClickListener(this));

        payButton.setOnClickListener(new PayClickListener(this));

        // The order matters here. The model is restored first so that refreshContent can rebind
        // the form and choose the page. Section state is restored after binding. Coupons are
        // refilled from the saved form before their selection is restored.
        if (savedInstanceState != null) {
            displayedChild = savedInstanceState.getInt("displayedChild");
            // The saved page is shown without animation. refreshContent may then post a page
            // switch of its own.
            emptyViewAnimator.setDisplayedChildAnimated(displayedChild, false);

            paymentModel.restoreState(savedInstanceState);
            paymentSections.restorePaymentMethodState(savedInstanceState);
            refreshContent();
            relatedItemsView.restoreState(savedInstanceState);
            paymentSections.restoreState(savedInstanceState);
            // Coupons apply only to a single-seller form. With several sellers the offer list is
            // shown instead.
            if (hasPaymentForm() && !paymentModel.hasMultipleSellers()) {
                PaymentForm payForm = paymentModel.getPayForm();
                paymentSections.refreshSections();
                CouponsSection coupons = paymentSections.getCouponSection();
                coupons.restoreState(savedInstanceState);
                // The discount context comes from the summary of the just-refreshed sections. The
                // saved selection is applied last, so it refers to the refilled coupon list.
                coupons.setDiscountContext(paymentSections.buildPaymentSummary());
                paymentSections.updateCouponVisibility();
                coupons.setCouponsAndDiscounts(payForm.getCoupons(), new DiscountList(payForm.getDiscounts()));
                coupons.restoreSelection(savedInstanceState);
            }
        }

        // With no form, whether on first creation or because none was saved, loading starts for
        // the current offer with all related items.
        if (!hasPaymentForm()) {
            loadRelatedItems(new String[]{paymentModel.getOfferId()}, true);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("displayedChild", displayedChild);
        paymentModel.saveState(outState);
        relatedItemsView.saveState(outState);

        // Section state is saved only when a form is loaded. restoreState on the sections still
        // runs on every restore.
        if (hasPaymentForm()) {
            paymentSections.saveState(outState);
        }
    }

    /**
     * Starts loading the form for the given offers and shows the loading page. The result comes
     * back through onPaymentFormLoaded, onLoadError or onError, and shouldShowAll ends up as the
     * model's related flag.
     */
    public void loadRelatedItems(String[] offerIds, boolean shouldShowAll) {
        PaymentFormLoader formLoader = new PaymentFormLoader(activity, offerIds, shouldShowAll, this);
        formLoader.loadPaymentForm();

        showPage(0);
    }

    @Override
    public void onPaymentFormLoaded(PaymentForm paymentForm, boolean shouldShowAll) {
        // Posting to the root view defers sorting and binding to the UI thread's message queue.
        rootView.post(new SellerOfferSorter(this, paymentForm, shouldShowAll));
    }

    /**
     * A network error gets the warning dialog and any other type the error dialog, and both end on
     * page 3. PaymentResultHandler also calls this when a card status is present.
     */
    @Override
    public void onLoadError(int errorType) {
        if (errorType == PaymentFormError.NETWORK_ERROR) {
            new DialogHelper(activity, handler).showDefaultWarning();
        } else {
            new DialogHelper(activity, handler).showDefaultError();
        }
        showPage(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    /**
     * The bus calls this by its name and event type. SDK network errors map to the fragment's
     * network error and all other types to a general error.
     */
    @SuppressWarnings("unused")
    public void onPaymentProcessEventMainThread(ErrorEvent event) {
        if (ErrorType.NETWORK_ERROR.equals(event.getType())) {
            onLoadError(PaymentFormError.NETWORK_ERROR);
        } else {
            onLoadError(PaymentFormError.GENERAL_ERROR);
        }
    }

    @SuppressWarnings("unused")
    public void onPaymentProcessEventMainThread(PaymentSuccessEvent event) {
        openResultScreen(true);
    }

    /**
     * A canceled payment starts cancellation of the stored transaction. Generic and business
     * errors open the failure result screen. Other failure types are ignored here.
     */
    @SuppressWarnings("unused")
    public void onPaymentProcessEventMainThread(PaymentFailedEvent event) {
        if (PaymentFailedEvent.PaymentError.CANCELED.equals(event.getBusinessError())) {
            cancelController.startCancelPayment(paymentModel.getTransactionId());
        } else if (ErrorType.GENERIC_ERROR.equals(event.getType()) ||
                ErrorType.BUSINESS_ERROR.equals(event.getType())) {
            openResultScreen(false);
        }
    }

    @Override
    public void onError(String errorMessage) {
        new DialogHelper(activity, handler).showOkDialog(activity.getString(R.string.error), errorMessage);
        showPage(3);
    }

    /**
     * Does nothing until a form is loaded. With several sellers the offers are listed for choosing
     * on page 1. Otherwise the form is bound to the sections with the preselected variant and page
     * 2 is shown.
     */
    void refreshContent() {
        if (hasPaymentForm()) {
            PaymentForm payForm = paymentModel.getPayForm();
            String offerId = paymentModel.getOfferId();

            if (paymentModel.hasMultipleSellers()) {
                relatedItemsView.showOffers(offerId, payForm.getSellers());
                showPage(1);
            } else {
                paymentSections.bindPaymentForm(offerId, payForm, paymentModel.getSelectedVariant());
                showPage(2);
            }
        }
    }

    /**
     * Returns false when the press was consumed: on the form page with several sellers it goes
     * back to the offer list. In every other case it returns true for the caller to handle. The
     * related flag is set whenever back is pressed on page 2, even when true is returned.
     */
    public boolean handleBack() {
        ViewAnimator viewAnimator = (ViewAnimator) rootView.findViewById(R.id.emptyViewAnimator);
        if (viewAnimator.getDisplayedChild() == 2) {
            paymentModel.setRelated(true);
            if (paymentModel.hasMultipleSellers()) {
                refreshContent();
                return false;
            }
        }
        return true;
    }

    /**
     * Reloads the form for just the chosen offers, without showing all related items.
     */
    @Override
    public void onItemsChosen(String[] itemIds) {
        loadRelatedItems(itemIds, false);
    }

    /**
     * Scrolls so that the coupon section's first view sits one default margin below the top. For
     * example, a view top of 480 px with a 16 px margin scrolls to y=464. Nothing happens while
     * coupons are hidden.
     */
    public void scrollToPaymentGroup() {
        CouponsSection couponSection = paymentSections.getCouponSection();
        boolean couponSectionVisible = couponSection.isVisible();

        if (couponSectionVisible) {
            final ScrollView scrollView = (ScrollView) activity.findViewById(R.id.paymentScrollView);

            final int offset = (int) activity.getResources().getDimension(R.dimen.ui_default_margin);
            scrollView.smoothScrollTo(0, ((View) couponSection.getViews().get(0)).getTop() - offset);
        }
    }

    /**
     * Submission is skipped when the fragment is detached or the pay button is disabled. Locking
     * disables the button, so a second call while a submission is pending does nothing.
     */
    void submitPayment() {
        FragmentActivity activity = getActivity();
        if (activity != null && payButton.isEnabled()) {
            setFormLocked(true);
            PaymentSubmitter paymentSubmitter = new PaymentSubmitter(activity, handler, new PaymentResultHandler(this));
            paymentSubmitter.submitPayment(paymentModel.getPaymentSession());
        }
    }

    /**
     * Locking shows the formLock overlay and disables the pay button, and unlocking reverses both.
     * PaymentResultHandler unlocks on both result and error.
     */
    void setFormLocked(boolean shouldBeLocked) {
        int visibility = View.GONE;

        if (shouldBeLocked) {
            visibility = View.VISIBLE;
        }

        rootView.findViewById(R.id.formLock).setVisibility(visibility);
        payButton.setEnabled(!shouldBeLocked);
    }

    private boolean hasPaymentForm() {
        return paymentModel != null && paymentModel.getPayForm() != null;
    }

    /**
     * Gathers the costs, the coupon discount, the payment type and the offer thumbnails into
     * extras for PaymentResultActivity. Only a success sets RESULT_OK on the host activity.
     */
    private void openResultScreen(boolean isSuccess) {
        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK);
        }
        CheckoutData checkoutData = paymentModel.getPaymentSession();
        Activity activity = this.activity;
        String transactionId = paymentModel.getTransactionId();
        boolean isSingleOffer = checkoutData.isSingleItemBought();
        PaymentSectionCoordinator ps = paymentSections;
        double totalShipmentCost = ps.getShipmentSection().getTotalCost();
        double totalCost = checkoutData.getTotalCost();
        CouponsSection couponSection = ps.getCouponSection();
        double selectedCouponDiscount = couponSection.getSelectedCouponDiscount();
        double totalCouponDiscount;
        // A selected coupon's own discount takes precedence. When it is 0.0, the amount computed
        // from the current payment summary is used. For example, 0.0 with a summary amount of 25.0
        // gives 25.0.
        if (selectedCouponDiscount == 0.0) {
            totalCouponDiscount = couponSection.getSelectedDiscountAmount(ps.buildPaymentSummary());
        } else {
            totalCouponDiscount = selectedCouponDiscount;
        }
        double totalPayuAmount = checkoutData.getTotalCostInAdvance();
        PickupPointShipment.PaymentType paymentType = ps.getPaymentType();
        // Walks every seller's offers, maps each main image to its largest available URL and drops
        // null URLs, so the array can be shorter than the offer count.
        String[] thumbnailsUrls = com.google.common.collect.FluentIterable.from(paymentModel.getPayForm().getSellers()).transformAndConcat(Functions.getSellerOffers()).transform(Functions.getOfferMainImage()).transform(Functions.getLargestAvailableImageUrl()).filter(com.google.common.base.Predicates.notNull()).toArray(String.class);
        Intent resultIntent = new Intent(activity, PaymentResultActivity.class);
        resultIntent.setAction("paymentResult");
        resultIntent.putExtra("paymentTransactionId", transactionId);
        resultIntent.putExtra("paymentSuccess", isSuccess);
        resultIntent.putExtra("paymentSingleOffer", isSingleOffer);
        resultIntent.putExtra("paymentValue", totalShipmentCost);
        resultIntent.putExtra("paymentTotalCost", totalCost);
        resultIntent.putExtra("paymentCouponValue", totalCouponDiscount);
        resultIntent.putExtra("paymentTotalCostInAdvance", totalPayuAmount);
        resultIntent.putExtra("paymentType", paymentType);
        resultIntent.putExtra("paymentThumbnailsUrls", thumbnailsUrls);
        // The activity starts the screen with request code 11, so the result is delivered to the
        // activity, not to this fragment.
        activity.startActivityForResult(resultIntent, 11);
    }

    /**
     * The sections report the pay button's label through this callback.
     */
    @Override
    public void onTextChanged(String text) {
        payButton.setText(text);
    }

    /**
     * The sections get the result first. Only results they do not handle go to the base fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!paymentSections.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records the page for state saving, then posts the switch instead of switching at once.
     */
    private void showPage(int displayedChild) {
        this.displayedChild = displayedChild;
        rootView.post(new DisplayedChildRunnable(this, displayedChild));
    }
}
