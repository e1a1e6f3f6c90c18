/*
 * Sends one generate-coupon API request for a code and turns its outcome into
 * CouponGenerateListener calls. execute reports the start, builds the method with the code as
 * input and registers this object as its callback. The ApiClient later calls onSuccess, onApiError
 * or onServerError. Each callback does nothing when no listener was given.
 */
package pl.ixdavia.my.coupons;

import android.content.Context;
import android.text.TextUtils;

import cz.aukro.R;

import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.CouponGenerateInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.GenerateCouponMethod;
import pl.ixdavia.api.model.Coupon;

public final class CouponGenerateTask implements SuccessCallback {

    private final String couponCode;

    private final Context context;

    private CouponGenerateListener listener;

    private ApiClient api;


    public CouponGenerateTask(final Context context, final ApiClient api, final String couponCode, final CouponGenerateListener listener) {
        super();
        this.api = api;
        this.context = context;
        this.couponCode = couponCode;
        this.listener = listener;
    }

    public final void execute() {

        if (listener != null) {
            listener.onGenerateStarted();
        }

        GenerateCouponMethod method = new GenerateCouponMethod();
        method.setInput(new CouponGenerateInput(null, couponCode));
        method.setCallback(this);
        api.execute(method);

    }

    @Override
    public final void onSuccess(final Object response) {

        // The response must be a Coupon; any other type throws ClassCastException here.
        Coupon coupon = (Coupon) response;

        if (listener != null) {
            listener.onCouponGenerated(coupon);
        }

    }

    @Override
    public final void onApiError(final AllegroApiException ex) {

        if (listener != null) {

            String errorMsg;
            boolean showsDialog;

            final ApiErrorWrapper error = new ApiErrorWrapper(ex);
            final String userMessage = error.getUserMessage();
            // A user-facing message from the API is shown inline (useDialog false). Without one, a
            // generic localized error is shown in a dialog instead.
            if (!TextUtils.isEmpty(userMessage)) {
                showsDialog = false;
                errorMsg = userMessage;
            } else {
                showsDialog = true;
                errorMsg = context.getResources().getString(R.string.generateCouponError);
            }

            listener.onGenerateError(showsDialog, errorMsg);

        }

    }

    @Override
    public final void onServerError(final ServerException ex) {
        if (listener != null) {
            // Server failures carry no user message, so they always get the generic text in a
            // dialog.
            String errorMsg = context.getResources().getString(R.string.generateCouponError);
            listener.onGenerateError(true, errorMsg);
        }
    }

}
