/*
 * Fluent builder that gathers a campaign code and a coupon code and hands both to
 * CouponsInputBuilderFactory to create a CouponGenerateInput. but returns a shallow clone, so one
 * configured builder can seed several variants.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.CouponsInputBuilderFactory;

public class CouponGenerateInputBuilder
    implements Cloneable {

    protected String campaignCode;
    protected boolean campaignCodeSet = false;
    protected String couponCode;
    protected boolean couponCodeSet = false;
    protected CouponGenerateInputBuilder self = this;

    public CouponGenerateInputBuilder withCampaignCode(String aCampaignCode) {
        campaignCode = aCampaignCode;
        campaignCodeSet = true;
        return self;
    }

    public CouponGenerateInputBuilder withCouponCode(String aCouponCode) {
        couponCode = aCouponCode;
        couponCodeSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            CouponGenerateInputBuilder copy = (CouponGenerateInputBuilder) super.clone();
            // Re-pointing self makes chained calls on the copy modify the copy instead of the
            // original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public CouponGenerateInputBuilder but() {
        return (CouponGenerateInputBuilder) clone();
    }

    public CouponGenerateInput build() {
        try {
            // Both codes are passed positionally whatever their flags say, so a code never set
            // arrives as null.
            CouponGenerateInput couponGenerateInput = CouponsInputBuilderFactory.createCouponGenerateInput(campaignCode, couponCode);
            return couponGenerateInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
