/*
 * InlineErrorEditText that also holds a TokenLookup, set through setValidator or the public field.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

public final class ValidatedInput extends InlineErrorEditText {
	public TokenLookup validator;

	public ValidatedInput(Context context) {
		super(context);
	}

	public final void setValidator(TokenLookup validator) {
		this.validator = validator;
	}
}
