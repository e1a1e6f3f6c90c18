/*
 * Solid-color rounded rectangle used for button backgrounds. All eight radii, an x and a y value
 * for each corner, equal DIALOG_BUTTON_CORNER_RADIUS in pixels.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public final class RoundedShapeDrawable extends ShapeDrawable {
	public RoundedShapeDrawable(Context context, int color) {
		super(new RoundRectShape(cornerRadii(context), null,
				cornerRadii(context)));
		getPaint().setColor(color);
	}

	private static float[] cornerRadii(Context context) {
		float[] cornerRadii = new float[8];
		Arrays.fill(cornerRadii, LayoutDimension.DIALOG_BUTTON_CORNER_RADIUS
				.getPx(context));
		return cornerRadii;
	}
}
