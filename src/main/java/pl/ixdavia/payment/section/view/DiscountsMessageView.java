/*
 * Shows a single discount message, or hides the whole view when the message is null.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

public final class DiscountsMessageView extends LinearLayout {

	private final TextView messageView;

	public DiscountsMessageView(final Context context) {
		super(context);
		inflate(getContext(), R.layout.discounts_message_view, this);
		messageView = (TextView) findViewById(R.id.discountsMessage);
	}

	/**
	 * Only null hides the view. An empty string still makes it visible with blank text.
	 */
	public final void setMessage(String message) {
		if (message != null) {
			messageView.setText(message);

			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

}
