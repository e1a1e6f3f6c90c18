/*
 * Holds a campaign code and a coupon code fixed by the two-argument constructor; the no-argument
 * one leaves both null, and no setter can change them.
 */
package pl.ixdavia.api.input;

public class CouponGenerateInput {

    private String campaignCode;
    private String couponCode;

    public CouponGenerateInput() {
    }

    public CouponGenerateInput(String campaignCode, String couponCode) {
        this.campaignCode = campaignCode;
        this.couponCode = couponCode;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

}
