/*
 * Shows the outcome of a payment, with all data read from the host activity as a PaymentResult in
 * onAttach. On success it fills in the amounts, runs a thumbnail slideshow, scrolls to the bottom
 * and wires the continue button. The slideshow posts a SlideRunnable through a Handler every 3000
 * ms, and PagePositionListener restarts that timer whenever a page is selected. On failure it
 * wires the cancel link either to the home screen, for postal payments, or to a
 * PaymentCancelController confirmation. currentStep is shared with the listener and the runnable
 * and is saved across recreation.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.common.CommonUtils;

public final class PaymentResultFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; the listeners and runnables read it directly.
     */
    Activity activity;
    PaymentResult paymentResult;
    /**
     * Index of the shown thumbnail. SlideRunnable increments it before taking the modulo, so it
     * can pass the array length when no page change resets it, as with a single thumbnail.
     */
    int currentStep = 0;
    ViewPager thumbnailsPager;
    String[] thumbnailUrls;
    private Runnable slideRunnable;
    private Handler handler;
    private PaymentCancelController cancelController;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.paymentResult = CommonUtils.castActivity(this.activity, PaymentResult.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is picked by outcome; onViewCreated looks up views that exist only in the
        // matching layout.
        View view = inflater.inflate(paymentResult.isSuccess() ?
                R.layout.payment_result_success_fragment : R.layout.payment_result_error_fragment,
                container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (paymentResult.isSuccess()) {
            // The handler exists only on the success path; cancelSlide checks for null because a
            // failed result never creates it.
            handler = new Handler();
            thumbnailsPager = (ViewPager) view.findViewById(R.id.thumbnails_pager);
            thumbnailUrls = paymentResult.getThumbnailUrls();
            final ImageView thumbNoImage = (ImageView) view.findViewById(R.id.no_thumbnails);
            if (thumbnailUrls != null && thumbnailUrls.length > 0) {
                // The saved step is only restored when there are thumbnails to show.
                if (savedInstanceState != null) {
                    currentStep = savedInstanceState.getInt("stateCurrentStep", 0);
                }
                thumbNoImage.setVisibility(View.INVISIBLE);
                thumbnailsPager.setVisibility(View.VISIBLE);
                thumbnailsPager.setAdapter(new ThumbnailPagerAdapter(this, activity, thumbnailUrls));
                thumbnailsPager.setCurrentItem(currentStep, false);
                // Set after setCurrentItem, so restoring the page does not reach the listener; the
                // first slide is scheduled explicitly on the next line.
                thumbnailsPager.setOnPageChangeListener(new PagePositionListener(this));
                scheduleSlide();
            } else {
                thumbNoImage.setVisibility(View.VISIBLE);
                thumbnailsPager.setVisibility(View.INVISIBLE);
            }
            final double totalValue = this.paymentResult.getTotalValue();
            final double totalCost = this.paymentResult.getTotalCost();
            double couponValue = this.paymentResult.getCouponValue();
            final double onDelivery = this.paymentResult.getOnDeliveryValue();

            TextView summary = (TextView) view.findViewById(R.id.paymentSummary);
            // Processing wins; otherwise the single or multi text follows isSingleProcessing.
            summary.setText(paymentResult.isProcessing() ?
                    getString(R.string.paymentProcessing) :
                    (paymentResult.isSingleProcessing() ? getString(R.string.postPaymentProcessingSingle):getString(R.string.postPaymentProcessingMulti)));

            TextView paymentValue = (TextView) view.findViewById(R.id.paymentValue);
            paymentValue.setText(PriceFormatter.formatWithCurrency(totalValue));

            // Coupon rows use GONE and so take no space when the value is 0; their text is still
            // set.
            view.findViewById(R.id.couponIcon).setVisibility(couponValue != 0 ? View.VISIBLE : View.GONE);

            view.findViewById(R.id.couponValueLabel).setVisibility(couponValue != 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.couponValue).setVisibility(couponValue != 0 ? View.VISIBLE : View.GONE);
            TextView couponValueTextView = (TextView) view.findViewById(R.id.couponValue);
            couponValueTextView.setText(PriceFormatter.formatWithCurrency(couponValue));

            // Exact double comparison: the total cost rows show whenever the two values differ at
            // all.
            view.findViewById(R.id.paymentTotalLabel).setVisibility(
                    totalValue != totalCost ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.paymentTotalCost).setVisibility(
                    totalValue != totalCost ? View.VISIBLE : View.GONE);
            TextView paymentTotalCost = (TextView) view.findViewById(R.id.paymentTotalCost);
            paymentTotalCost.setText(PriceFormatter.formatWithCurrency(totalCost));

            // On-delivery rows use INVISIBLE, keeping their space in the layout when the value is
            // 0.
            view.findViewById(R.id.paymentOnDeliveryLabel).setVisibility(
                    onDelivery != 0 ? View.VISIBLE : View.INVISIBLE);
            view.findViewById(R.id.paymentOnDelivery).setVisibility(
                    onDelivery != 0 ? View.VISIBLE : View.INVISIBLE);
            TextView paymentOnDelivery = (TextView) view.findViewById(R.id.paymentOnDelivery);
            paymentOnDelivery.setText(PriceFormatter.formatWithCurrency(onDelivery));

            final ScrollView scrollView = (ScrollView) view.findViewById(R.id.payment_scroll);
            // Only some success layouts have the scroll view; posting runs the scroll after the
            // view has been laid out.
            if (scrollView != null) {
                scrollView.post(new ScrollRunnable(this, scrollView));
            }

            // The icon animation runs only on first creation, not when restored from saved state.
            if (savedInstanceState == null) {
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.zoom_rotate);
                view.findViewById(R.id.paymentStatusIcon).startAnimation(anim);
            }

            view.findViewById(R.id.continueShoppingButton).setOnClickListener(new ContinueClickListener(this));
        } else {
            PaymentResult paymentResult = this.paymentResult;

            if (savedInstanceState == null) {
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.zoom_rotate);
                view.findViewById(R.id.paymentStatusIcon).startAnimation(anim);
            }

            TextView cancelPayment = (TextView) view.findViewById(R.id.paymentCancel);
            // For postal payments the error text changes and the cancel link becomes a home link
            // instead of a cancel request.
            if(paymentResult.getPaymentType() == PickupPointShipment.PaymentType.POST) {
                TextView paymentErrorMsg = (TextView) view.findViewById(R.id.paymentErrorMessage);
                paymentErrorMsg.setText(R.string.paymentFailedPost);
                cancelPayment.setText(R.string.homeScreen);
                cancelPayment.setOnClickListener(new HomeClickListener(this));
            } else {
                cancelPayment.setOnClickListener(new CancelClickListener(this, paymentResult));
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Same key that onViewCreated reads to restore the slideshow position.
        bundle.putInt("stateCurrentStep", currentStep);
    }

    @Override
    public final void onDetach() {
        this.activity = null;
        // Removes the pending slide, so SlideRunnable does not run after the fragment has left its
        // activity.
        cancelSlide();
        super.onDetach();
    }

    /**
     * Cancels any pending slide first, so only one SlideRunnable is ever queued. It needs the
     * handler, which exists only after a successful result was shown.
     */
    final void scheduleSlide() {
        cancelSlide();

        slideRunnable = new SlideRunnable(this);
        handler.postDelayed(slideRunnable, 3000);
    }

    private void cancelSlide() {
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
    }

    @Override
    public final void onPause() {
        // The controller exists only after cancelPayment has run.
        if (cancelController != null) {
            cancelController.hideProgress();
        }
        super.onPause();
    }

    public final void cancelPayment(String transactionID) {
        // A new controller for each cancel click; its negative action, FinishRunnable, sets result
        // 22 and goes home.
        cancelController = new PaymentCancelController(getActivity(), new Handler());
        cancelController.setTransactionId(transactionID);
        cancelController.setMessageResId(R.string.cancelPaymentMessageFromPaymentResult);

        cancelController.setNegativeAction(new FinishRunnable(this));
        cancelController.showCancelConfirmation();

        // result code reported for a cancelled payment
        activity.setResult(33);
    }
}
