/*
 * Payment summary block that shows the formatted total and an in-advance cost. The in-advance part
 * can be shown or hidden separately.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.util.view.AnimatedTextView;

public class SummaryView extends LinearLayout {

	private AnimatedTextView totalCostView;
	/**
	 * Caches the last number passed to setTotal, so getTotal returns it without parsing the
	 * formatted text. It stays 0 until setTotal is called.
	 */
	private double total;
	private TextView inAdvanceCostView;
	private View inAdvanceLayout;
	
	public SummaryView(Context context) {
		super(context);
		
		init();
	}
	
	public SummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        init();
    }
	
	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is attached to this view, so the findViewById calls below can find its
		// children.
		layoutInflater.inflate(R.layout.payment_summary_view, this, true);
		
		totalCostView = (AnimatedTextView) findViewById(R.id.paymentSummaryTotalCost);
		inAdvanceCostView = (TextView) findViewById(R.id.paymentSummaryInAdvanceCost);
		inAdvanceLayout = findViewById(R.id.paymentInAdvanceLayout);
	}
	
	public final void setTotal(double total) {
		this.total = total;
		// The text is set without animation. The animation runs only when animateTotalCost is
		// called.
		totalCostView.setText(PriceFormatter.formatWithCurrency(total));
	}
	
	public final void setInAdvanceCost(double cost) {
		inAdvanceCostView.setText(PriceFormatter.formatWithCurrency(cost));
	}
	
	/**
	 * Expects a View visibility constant such as VISIBLE or GONE.
	 */
	public final void setInAdvanceVisibility(int visibility) {
		inAdvanceLayout.setVisibility(visibility);
	}
	
	public final void animateTotalCost() {
		totalCostView.animateText();
	}
	
	public final double getTotal() {
		return total;
	}

}
