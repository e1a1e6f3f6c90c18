/*
 * Shared path constant used as the prefix for card brand images.
 */
package com.payu.android.sdk.internal;

public final class Constants {
    public static final String SERVICE_PATH_PHASE_TWO_IMAGES = "/images/mobile/";
}
