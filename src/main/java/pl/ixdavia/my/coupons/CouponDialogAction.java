package pl.ixdavia.my.coupons;

import android.app.Activity;

import cz.aukro.R;

import java.io.Serializable;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.util.ActivityUtils;

/**
 * Handler of coupon dialog actions (dismissal with OK and opening the
 * coupons landing page).
 */
public final class CouponDialogAction extends ButtonCallback implements
        Serializable {

    /**
     * Dialog action mode: 0 dismisses with OK, 1 opens the landing page.
     */
    private int mode;

    /**
     * Constructor.
     *
     * @param mode action mode
     */
    public CouponDialogAction(final int mode) {
        this.mode = mode;
    }

    /**
     * The mode set at construction is the only state, and it is serialized along with the
     * callback.
     */
    @Override
    public final void onAction(final Activity context) {
        // Any mode other than 0 or 1 does nothing, not even tracking.
        if (mode == 0) {
            AnalyticsManager.getInstance().trackClick(
                    AnalyticsEvents.ActionLabel.COUPON_DIALOG_DISMISSED_WITH_OK);
        } else if (1 == mode) {
            AnalyticsManager.getInstance().trackClick(
                    AnalyticsEvents.ActionLabel.LANDING_PAGE_FROM_COUPON_DIALOG);
            // The landing page address comes from a string resource, so each resource set can
            // point to its own page.
            ActivityUtils.openUrl(context,
                                  context.getString(R.string.couponsLandingPageUrl));
        }

    }
}
