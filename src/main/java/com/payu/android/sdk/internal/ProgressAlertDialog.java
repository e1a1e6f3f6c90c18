/*
 * StyledAlertDialog whose layout is a centered spinner with a bold, centered line of text below
 * it. That text view carries the DIALOG_TITLE id, so setTitle fills it. The layout has no message
 * view or buttons, so setMessage and setButton find no target and change nothing.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.payu.android.sdk.internal.view.dialog.progress.LollipopProgressBar;

public final class ProgressAlertDialog extends StyledAlertDialog {
	ProgressAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Runs from the StyledAlertDialog constructor, before this subclass's constructor body. It may
	 * therefore rely only on state the base class has already set up, such as container.
	 */
	@Override
	protected final void buildLayout(Context context) {
		LollipopProgressBar spinnerView = new LollipopProgressBar(getContext());
		int spinnerSize = LayoutDimension.PROGRESS_BAR_SIZE.getPx(context);

		TextViewBuilder titleBuilder = new LayoutBuilder(context, container)
				.view(spinnerView, spinnerSize, spinnerSize)
				.addRule(RelativeLayout.CENTER_HORIZONTAL)
				.leftMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.rightMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.add()
				.text(-1, -2)
				.alignToAnchor(RelativeLayout.BELOW);
		titleBuilder.textView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleBuilder.topMargin(LayoutDimension.MARGIN_MEDIUM)
				.leftMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.rightMargin(LayoutDimension.DIALOG_TEXT_MARGIN_SIDE)
				.textSize(LayoutDimension.TITLE_TEXT_SIZE)
				.typeface(Typeface.create("sans-serif", Typeface.BOLD))
				.textColor(0x8A000000)
				.withId(DIALOG_TITLE)
				.add();
	}
}
