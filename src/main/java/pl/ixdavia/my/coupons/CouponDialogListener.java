package pl.ixdavia.my.coupons;

/**
 * Callback interface for coupon dialogs.
 */
public interface CouponDialogListener {

    /**
     * Callback method.
     */
    void onDone();
}
