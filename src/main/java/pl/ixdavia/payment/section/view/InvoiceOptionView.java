/*
 * An optional section whose click toggles its checked state, titled with the invoice string.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.view.View;

import cz.aukro.R;

public final class InvoiceOptionView extends OptionalValueSectionView implements View.OnClickListener {

	public InvoiceOptionView(Context context) {
		super(context);
	}

	@Override
	public final void onClick(View v) {
		setChecked(!isChecked());
	}

	@Override
	protected final int getTitleResId() {
		return R.string.invoice;
	}
	
	/**
	 * Registers itself as the click listener after super.init(), so a tap anywhere on the section
	 * flips the checked state.
	 */
	@Override
	protected final void init() {
		super.init();

		setOnClickListener(this);
	}
}
