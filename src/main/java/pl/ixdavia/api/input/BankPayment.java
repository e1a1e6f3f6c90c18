/*
 * Bank payment data with an authorization kind and two redirect strings. It exposes only getters,
 * so values arrive from outside, such as Gson deserialization.
 */
package pl.ixdavia.api.input;

import com.google.gson.annotations.SerializedName;

public class BankPayment {
    private Authorization authorization;
    private String mobileRedirectUrl;
    private String redirectUrl;

    public Authorization getAuthorization() {
        return authorization;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMobileRedirectUrl() {
        return mobileRedirectUrl;
    }

    public enum Authorization {
        /**
         * SerializedName fixes each constant's JSON string, so renaming a constant leaves the wire
         * value unchanged.
         */
        @SerializedName("PEX_STRONG")
        PEX_STRONG,
        @SerializedName("NOT_REQUIRED")
        NOT_REQUIRED
    }

}
