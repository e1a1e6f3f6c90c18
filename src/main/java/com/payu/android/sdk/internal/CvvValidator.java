/*
 * Marker type for CVV validators that adds nothing to TokenLookup.
 */
package com.payu.android.sdk.internal;

public abstract interface CvvValidator extends TokenLookup {}
