/*
 * Lists the three ways a setting can be drawn, pairing each with a numeric value and the layout
 * resource inflated for it; getValue gives 0, 1 or 2 in declaration order.
 */
package pl.ixdavia.settings.items;

import cz.aukro.R;

public enum SettingViewType {
	SIMPLE(0, R.layout.setting_simple),
	CHECKBOX(1, R.layout.setting_checkbox),
	SWITCH(2, R.layout.setting_switch);

	private final int value;
	private final int layoutResId;

	SettingViewType(int value, int layoutResId) {
		this.value = value;
		this.layoutResId = layoutResId;
	}

	public final int getValue() {
		return value;
	}

	public final int getLayoutResId() {
		return layoutResId;
	}
}
