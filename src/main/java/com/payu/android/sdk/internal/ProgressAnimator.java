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
		maxStroke = maxWidth;
		isAnimating = true;
		endAngle = 0.0F;
		startAngle = 0.0F;
		progress = 0.0F;
		strokeWidth = initialWidth;
		minStroke = minWidth;
		rotation = rotationSpeed;
		interpolator = growInterpolator;
		progressStep = length;
	}

	/**
	 * Negative when endAngle is below startAngle.
	 */
	public final float getSweep() {
		return endAngle - startAngle;
	}

	/**
	 * Raises progress by progressStep up to 1 and maps it to a stroke between
	 * minStroke and maxStroke. A linear interpolator at 0.5 gives minStroke + 0.5 × (maxStroke − minStroke).
	 */
	public final float advance() {
		if (progress < 1.0F) {
			progress = Math.min(progress + progressStep, 1.0F);
		}

		return minStroke + interpolator.getInterpolation(progress) * (maxStroke - minStroke);
	}
}
