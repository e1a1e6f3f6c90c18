/*
 * Collects dialog settings in public fields and a chained setMessage, then create() builds a
 * StyledAlertDialog and copies the settings into it. The self-bounded T lets subclass builders
 * return their own type from setMessage. A subclass overrides newDialog to supply a different
 * dialog.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogBuilder<T extends AlertDialogBuilder<T>> {
	public boolean cancelable;
	public String title;
	public String neutralText;
	public String positiveText;
	public DialogInterface.OnClickListener neutralListener;
	public DialogInterface.OnClickListener positiveListener;
	private final Context context;
	private boolean lightTheme;
	private CharSequence message;

	public AlertDialogBuilder(Context context) {
		this.lightTheme = false;
		this.cancelable = true;
		this.context = context;
	}

	public final StyledAlertDialog create() {
		StyledAlertDialog result = newDialog(context);
		result.setTitle(title);
		result.setMessage(message);
		result.lightTheme = lightTheme;
		result.setCancelable(cancelable);
		// A button is added only when its text is non-null and non-empty. Its listener may be
		// null.
		if (!com.google.common.base.Strings.isNullOrEmpty(positiveText)) {
			result.setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
					positiveListener);
		}
		if (!com.google.common.base.Strings.isNullOrEmpty(neutralText)) {
			result.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText,
					neutralListener);
		}
		return result;
	}

	public T setMessage(CharSequence newMessage) {
		message = newMessage;
		return (T) this;
	}

	protected StyledAlertDialog newDialog(Context context) {
		return new StyledAlertDialog(context);
	}
}
