/*
 * Static factories: one builds a CouponGenerateInput from campaign and coupon codes, the other an
 * empty CouponsInput whose amount and active flag are set afterwards.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.CouponGenerateInput;
import pl.ixdavia.api.input.CouponsInput;

public class CouponsInputBuilderFactory {

    public static CouponGenerateInput createCouponGenerateInput(String campaignCode, String couponCode) {
        return new CouponGenerateInput(campaignCode, couponCode);
    }

    public static CouponsInput createCouponsInput() {
        return new CouponsInput();
    }

}
