/*
 * Gives a Button one shared look: a sans-serif typeface, a minimum width, the given background
 * drawable and text color, and a text size in scaled pixels.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.Button;

public final class ButtonStyler implements ViewInitializer<Button> {
	private EmptyHolder config;

	private Drawable background;

	private Context context;

	private int textColor;

	public ButtonStyler(Context context, Drawable background, int textColor,
	                    EmptyHolder config) {
		this.background = background;
		this.context = context;
		this.textColor = textColor;
		this.config = config;
	}

	@Override
	public void initialize(Button button) {
		button.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		button.setMinimumWidth(LayoutDimension.DIALOG_BUTTON_MIN_WIDTH.getPx(context));
		ViewUtils.setBackground(button, background);
		button.setTextColor(textColor);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, LayoutDimension.CONTENT_TEXT_SIZE.get());
		// setAllCaps exists only from API level 14, so older devices show the text as given.
		if (Build.VERSION.SDK_INT >= 14) {
			button.setAllCaps(true);
		}
	}
}
