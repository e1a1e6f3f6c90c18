/*
 * Settings entry rendered with the SWITCH view; besides a listener it keeps two flags, an
 * immutable default given at construction and a current checked state that starts false and
 * changes only through setChecked, so isChecked and isDefaultChecked can differ.
 */
package pl.ixdavia.settings.items;

public final class SwitchSetting extends BaseSetting {

	private final boolean defaultChecked;
	private final SwitchListener listener;
	private boolean checked;

	public SwitchSetting(SettingAction action, String title, String description, SwitchListener listener, boolean defaultChecked) {
		super(action, title, description);
		this.listener = listener;
		this.defaultChecked = defaultChecked;
	}

	@Override
	public final SettingViewType getViewType() {
		return SettingViewType.SWITCH;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final boolean isDefaultChecked() {
		return defaultChecked;
	}

	public final SwitchListener getListener() {
		return listener;
	}
}
