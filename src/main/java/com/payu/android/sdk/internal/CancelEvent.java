package com.payu.android.sdk.internal;

/**
 * Signals user cancellation event of interest in bus
 *
 */
public final class CancelEvent
{
}
