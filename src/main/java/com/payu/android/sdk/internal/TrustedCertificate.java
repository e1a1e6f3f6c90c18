package com.payu.android.sdk.internal;

/**
 * A server certificate that a pinning environment accepts. No environment here pins.
 */
public final class TrustedCertificate {
}
