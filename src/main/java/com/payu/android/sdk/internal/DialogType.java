/*
 * Dialog kinds passed to the listener callbacks. DialogHelper reports only ALERT.
 */
package com.payu.android.sdk.internal;

public enum DialogType {
	PROGRESS, ALERT,
}
