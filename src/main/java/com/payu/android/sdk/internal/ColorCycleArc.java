/*
 * Holds drawing state for an arc whose color steps through a list: a rounded, anti-aliased stroke
 * Paint, the current and next colors, an offset and a speed. A helper blends one color channel.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.Paint;

import java.util.Iterator;
import java.util.List;

public final class ColorCycleArc {
	public Iterator<Integer> colors;
	public int currentColor;
	public int nextColor;
	public float offset;
	public Paint paint;
	public float speed;

	public ColorCycleArc(Context context, List<Integer> colorList,
	                     float rotation) {
		offset = 0.0F;
		com.google.common.base.Preconditions.checkArgument(colorList.size() >= 2, "At least two colors must be provided");
		speed = 0.05F;
		// The cycle repeats endlessly. With two colors, the iterator returns to the first color
		// after the two reads below.
		colors = com.google.common.collect.Iterators.cycle(colorList);
		currentColor = colors.next();
		nextColor = colors.next();
		int width = DimensionUtils.dipToPixels(context, 9);
		paint = new Paint();
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(currentColor);
		paint.setStrokeWidth(width);
	}

	public static int blendChannel(float from, float to, float fromProgress, float toProgress) {
		// Weighted sum capped at 255. From 200 to 100 with weights 0.25 and 0.75 gives 50 + 75 =
		// 125. For 255 and 255 with weights 0.8 and 0.3, the sum is 280, which is clamped to 255.
		int channel = (int) (from * fromProgress + to * toProgress);
		return channel <= 255 ? channel : 255;
	}
}
