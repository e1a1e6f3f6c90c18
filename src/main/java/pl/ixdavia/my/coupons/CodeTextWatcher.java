/*
 * Watches the coupon-code field of a MyCouponsViewController as the user types. An emptied field
 * gets its hint back, and any non-empty text clears the error that a generate attempt with an
 * empty code set.
 */
package pl.ixdavia.my.coupons;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cz.aukro.R;

final class CodeTextWatcher implements TextWatcher {
	final MyCouponsViewController owner;

	CodeTextWatcher(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		if (TextUtils.isEmpty(owner.codeInput.getText().toString())) {
			owner.codeInput.setHint(R.string.enterQrCodeHint);
		} else {
			owner.codeInput.setError(null);
		}
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}
}
