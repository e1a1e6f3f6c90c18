/*
 * Single-line address text view that cuts overflow with a trailing ellipsis and uses a fixed color
 * and a small text size.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

final class AddressTextView extends TextView {
	public AddressTextView(Context context) {
		super(context);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
		setTextColor(-7039333);
		setTextSize(LayoutDimension.SMALL_TEXT_SIZE.get());
	}
}
