/*
 * Card brands, each tied to an image file name whose path is resolved under the shared images
 * prefix.
 */
package com.payu.android.sdk.internal;

public enum CardType {
    UNKNOWN("payment_method_placeholder.png"),
    VISA("visa.png"),
    MASTER_CARD("mastercard.png"),
    MAESTRO("maestro.png");

    private String imageName;

    CardType(String imageName) {
        this.imageName = imageName;
    }

    /**
     * For example, VISA gives "/images/mobile/visa.png".
     */
    public String getPath() {
        return Constants.SERVICE_PATH_PHASE_TWO_IMAGES + imageName;
    }
}
