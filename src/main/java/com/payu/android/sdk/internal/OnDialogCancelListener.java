/*
 * Callback for a cancelled dialog, given its type and external id. NO_OP stands in for an unset
 * listener.
 */
package com.payu.android.sdk.internal;

public interface OnDialogCancelListener {
	OnDialogCancelListener NO_OP = new OnDialogCancelListener() {
		@Override
		public void onDialogCancel(DialogType dialogType, int externalId) {
			// do nothing
		}
	};

	void onDialogCancel(DialogType dialogType, int externalId);
}
