/*
 * Builder for ProgressAlertDialog. newDialog supplies the progress dialog, and setMessage discards
 * its argument, so create() passes a null message.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

public final class ProgressDialogBuilder<T extends AlertDialogBuilder<T>> extends AlertDialogBuilder<T> {
	public ProgressDialogBuilder(Context context) {
		super(context);
	}

	@Override
	public final T setMessage(CharSequence newMessage) {
		return (T) this;
	}

	@Override
	protected final StyledAlertDialog newDialog(Context context) {
		return new ProgressAlertDialog(context);
	}
}
