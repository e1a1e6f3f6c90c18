/*
 * Address section extended with a labelled numeric input for the nip value, placed under the
 * section row created by SimpleValueSectionView. It inherits address display and storage from
 * ShipmentAddressView and uses R.string.address as its title. Callers read, fill and flag errors
 * on the input through the nip methods.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.util.ErrorEditText;

public class VatInvoiceDataView extends ShipmentAddressView {

	private ErrorEditText nipView;
	
	public VatInvoiceDataView(Context context) {
		super(context);
	}

	public VatInvoiceDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final int getTitleResource() {
		return R.string.address;
	}
	
	@Override
	protected final void init() {
		super.init();
		
		LinearLayout nipViewsLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams nipViewsParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A 3dp margin on all four sides separates the input row from the section row above it.
		nipViewsParams.setMargins(ViewCollapser.dipToPx(context, 3),
				ViewCollapser.dipToPx(context, 3), ViewCollapser.dipToPx(context, 3),
				ViewCollapser.dipToPx(context, 3));
		// placed below the section row created by SimpleValueSectionView (id 99)
		nipViewsParams.addRule(RelativeLayout.BELOW, 99);
		
		nipViewsLayout.setLayoutParams(nipViewsParams);
		
		nipView = new ErrorEditText(context);
		// The input has a fixed 53dp height and a 3dp start margin next to its label.
		LinearLayout.LayoutParams nipViewParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ViewCollapser.dipToPx(context, 53));
		nipViewParams.setMargins(ViewCollapser.dipToPx(context, 3), 0, 0, 0);
		nipView.setLayoutParams(nipViewParams);
		nipView.setMaxLines(1);
		// Digits-only input limited to 10 characters on a single line. Longer pasted or typed text
		// is cut at 10.
		nipView.setInputType(InputType.TYPE_CLASS_NUMBER);
		nipView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		TextView nipLabel = new AppCompatTextView(context);
		nipLabel.setTextAppearance(context, R.style.Listings_FilterTitle);
		nipLabel.setTypeface(null, Typeface.NORMAL);
		nipLabel.setText(R.string.nip);

		nipViewsLayout.addView(nipLabel);
		nipViewsLayout.addView(nipView);

		// Added to this view itself, not to the row with id 99, so that the BELOW rule can place
		// it relative to that row.
		addView(nipViewsLayout);
	}
	
	public final String getNip() {
		// Returns the raw text, which is an empty string when nothing has been entered. No
		// validation happens here.
		return nipView.getText().toString();
	}
	
	public final void setNip(String nip) {
		nipView.setText(nip);
	}
	
	public final void setNipErrorVisible(boolean isVisible) {
		nipView.setErrorShown(isVisible);
	}
	
	@Override
	public final void setArrowClickListener(OnClickListener onClickListener) {
		super.setOnClickListener(onClickListener);
		super.setArrowClickListener(onClickListener);
	}
	
	public final EditText getNipView() {
		return nipView;
	}
}
