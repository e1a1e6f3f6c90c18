/*
 * Callback for a neutral-button press, given the dialog type and external id. NO_OP ignores the
 * press when no listener is set.
 */
package com.payu.android.sdk.internal;

public interface OnDialogNeutralButtonListener {
	OnDialogNeutralButtonListener NO_OP = new OnDialogNeutralButtonListener() {
		@Override
		public void onDialogNeutralButtonPress(DialogType dialogType, int externalId) {
			// do nothing
		}
	};

	void onDialogNeutralButtonPress(DialogType dialogType, int externalId);
}
