/*
 * Pairs a text color resource with a background drawable for AllegroDialog buttons; addButton
 * reads both through the getters.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import pl.ixdavia.android.buyers.common.ui.DrawableIds;

public enum ButtonStyle {
	/**
	 * The first value is a color resource id and the second a drawable id.
	 */
	WHITE(android.R.color.primary_text_light, DrawableIds.whiteButtonBackground), ORANGE(android.R.color.white, DrawableIds.orangeButtonBackground), GREEN(android.R.color.white,
			DrawableIds.greenButtonBackground);

	private int textColorRes;
	private int backgroundRes;

	private ButtonStyle(int textColorRes, int backgroundRes) {
		this.textColorRes = textColorRes;
		this.backgroundRes = backgroundRes;
	}

	public int getBackgroundResource() {
		return backgroundRes;
	}

	public int getTextColor() {
		return textColorRes;
	}
}
