/*
 * Settings entry with only an action and a title, always passing a null description and reporting
 * the SIMPLE view type.
 */
package pl.ixdavia.settings.items;

public final class SimpleSetting extends BaseSetting {

	public SimpleSetting(SettingAction action, String title) {
		super(action, title, null);
	}

	@Override
	public final SettingViewType getViewType() {
		return SettingViewType.SIMPLE;
	}
}
