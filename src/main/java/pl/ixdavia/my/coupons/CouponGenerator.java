/*
 * Starts coupon generation, using an ApiClient built from the application context and one
 * CouponGenerateTask per code. It registers itself as the task's listener and relays each stage to
 * the listener set through setListener, which may be replaced or null. A successful generation is
 * also recorded as an analytics event.
 */
package pl.ixdavia.my.coupons;

import android.content.Context;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Coupon;

public final class CouponGenerator implements CouponGenerateListener {

    private final Context context;

    private final ApiClient api;

    private CouponGenerateListener listener;

    public CouponGenerator(final Context context) {

        // Keeping the application context means this object holds no reference to the Activity
        // passed in.
        this.context = context.getApplicationContext();
        this.api = new ApiClientFactory().createApiClient(this.context);

    }

    public final void setListener(final CouponGenerateListener listener) {
        this.listener = listener;
    }

    public final void generate(final String couponCode) {
        // The task reports to this generator, which relays to the listener set at delivery time
        // and tracks analytics.
        new CouponGenerateTask(context, api, couponCode, this).execute();
    }


    @Override
    public final void onGenerateStarted() {
        if (listener != null) {
            listener.onGenerateStarted();
        }
    }

    @Override
    public final void onCouponGenerated(final Coupon coupon) {
        if (listener != null) {
            listener.onCouponGenerated(coupon);
        }
        // The event is tracked even when no listener is set.
        AnalyticsManager.getInstance().trackEvent(FlowEventLabel.COUPON_GENERATED);
    }

    @Override
    public final void onGenerateError(final boolean users, final String errorMessage) {
        if (listener != null) {
            listener.onGenerateError(users, errorMessage);
        }
    }

}
