/*
 * ErrorEvent over Object payloads that declares no members of its own.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.event.ErrorEvent;

public final class PlainErrorEvent extends ErrorEvent<Object> {}
