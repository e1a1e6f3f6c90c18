/*
 * Base section row built in code: a horizontal row (id 99) holding a vertical info column (id 100)
 * with a title and a value, then an error icon and a show-more arrow. Subclasses supply the title
 * through getTitleResource and reach the column and row by those ids to add their own views. The
 * value starts hidden; setValueOrHide and showValue reveal it. setTitleOrHide and setValueOrHide
 * hide their view when given empty text.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

public abstract class SimpleValueSectionView extends SectionComponentView {

	private TextView titleView;
	private TextView valueView;
	private ImageView errorIcon;
	private View arrowView;
	
	public SimpleValueSectionView(Context context) {
		super(context);
	}

	public SimpleValueSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void showValue() {
		valueView.setVisibility(View.VISIBLE);
	}
	
	public final void hideValue() {
		valueView.setVisibility(View.GONE);
	}
	
	public void setArrowClickListener(OnClickListener onClickListener) {
		arrowView.setOnClickListener(onClickListener);
	}
	
	/**
	 * Called from init while the title view is being built, so implementations should return a
	 * fixed resource id rather than depend on their own fields.
	 */
	protected abstract int getTitleResource();
	
	public final void setTitle(String title) {
		titleView.setText(title);
	}
	
	public final void setErrorVisible(boolean isVisible) {
		errorIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Both null and "" hide the title. isShown is also false when an ancestor is hidden, so
	 * VISIBLE may be set again without any visible change.
	 */
	protected final void setTitleOrHide(final String title) {
		setTitle(title);
		
		if(TextUtils.isEmpty(title)) {
			titleView.setVisibility(GONE);
		} else if(!titleView.isShown()) {
			titleView.setVisibility(VISIBLE);
		}
	}
	
	/**
	 * Same rule as setTitleOrHide. For example, "" hides the value, while "x" shows it if it is
	 * not already shown.
	 */
	protected final void setValueOrHide(final String value) {
		setValue(value);
		
		if (TextUtils.isEmpty(value)) {
			valueView.setVisibility(GONE);
		} else if (!valueView.isShown()) {
			valueView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Sets the text only. The value keeps its current visibility, which starts as GONE.
	 */
	public final void setValue(String value) {
		valueView.setText(value);
	}
	
	@Override
	protected void init() {
		super.init();
		
		// These ids are what ShipmentMethodsView and VatInvoiceDataView look up, so they must stay
		// 99 for the row and 100 for the info column.
		LinearLayout rootView = new LinearLayout(context);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rootView.setGravity(Gravity.CENTER);
		
		LinearLayout infoLayout = new LinearLayout(context);
		infoLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		
		titleView = new AppCompatTextView(context);
		titleView.setText(getTitleResource());
		titleView.setTextAppearance(context, R.style.Listings_FilterTitle);
		titleView.setTypeface(null, Typeface.NORMAL);
		infoLayout.addView(titleView);
		
		valueView = new AppCompatTextView(context);
		valueView.setTextAppearance(context, R.style.Listings_FilterValue);
		valueView.setTextColor(context.getResources().getColor(R.color.offers_text));
		valueView.setVisibility(View.GONE);
		
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		valueView.setLayoutParams(valueParams);
		
		infoLayout.addView(valueView);
		infoLayout.setId(100);
		
		rootView.addView(infoLayout);
		
		errorIcon = new ImageView(context);
		errorIcon.setImageResource(R.drawable.edittext_error);
		errorIcon.setVisibility(View.GONE);
		rootView.addView(errorIcon);
		
		// Inflated with no parent, then cast. The root of of_show_more_arrow must therefore be an
		// ImageButton.
		arrowView = (ImageButton) inflate(context, R.layout.of_show_more_arrow, null); 
		rootView.addView(arrowView);
		
		rootView.setId(99);
		addView(rootView);
	}

}
