/*
 * Generates a coupon for a campaign by passing the input's campaign code and coupon code to the
 * coupons service; the class is marked as requiring login.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.CouponGenerateInput;
import pl.ixdavia.api.interfaces.CouponsInterface;

/**
 * Generates coupon according to given coupon campaign.
 */
@LogInRequired
public final class GenerateCouponMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        CouponsInterface service = getService(CouponsInterface.class);

        return service.generateCoupon(((CouponGenerateInput) input).getCampaignCode(),
                ((CouponGenerateInput) input).getCouponCode());
    }
}
