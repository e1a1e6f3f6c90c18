/*
 * Callback for a positive-button press, given the dialog type and external id. NO_OP ignores the
 * press when no listener is set.
 */
package com.payu.android.sdk.internal;

public interface OnDialogPositiveButtonListener {
	OnDialogPositiveButtonListener NO_OP = new OnDialogPositiveButtonListener() {
		@Override
		public void onDialogPositiveButtonPress(DialogType dialogType, int externalId) {
			// do nothing
		}
	};

	void onDialogPositiveButtonPress(DialogType dialogType, int externalId);
}
