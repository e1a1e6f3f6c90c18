package com.payu.android.sdk.internal;

import android.view.animation.Interpolator;

public final class ProgressAnimator {
	public boolean isAnimating;
	public float endAngle;
	public int minStroke;
	public float startAngle;
	public int strokeWidth;
	private int maxStroke;
	public float progress;
	public int rotation;
	private Interpolator interpolator;
	private float progressStep;

	public ProgressAnimator(int initialWidth, int minWidth, int maxWidth, int rotationSpeed,
	                        float length, Interpolator growInterpolator) {
		maxStroke = 12;
		isAnimating = true;
		endAngle = 0.0F;
		startAngle = 0.0F;
		progress = 0.0F;
		strokeWidth = 10;
		minStroke = 5;
		rotation = 270;
		interpolator = growInterpolator;
		progressStep = 0.04F;
	}

	/**
	 * Negative when endAngle is below startAngle.
	 */
	public final float getSweep() {
		return endAngle - startAngle;
	}

	/**
	 * Raises progress by 0.04 up to 1, which takes 25 calls, and maps it to a stroke between
	 * minStroke and maxStroke. A linear interpolator at 0.5 gives 5 + 0.5 × (12 − 5) = 8.5.
	 */
	public final float advance() {
		if (progress < 1.0F) {
			progress = Math.min(progress + progressStep, 1.0F);
		}

		return minStroke + interpolator.getInterpolation(progress) * (maxStroke - minStroke);
	}
}
