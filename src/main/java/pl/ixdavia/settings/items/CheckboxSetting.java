/*
 * Settings entry rendered with the CHECKBOX view; it keeps a mutable checked flag, false until
 * setChecked is called, and a fixed listener that callers fetch to react to changes.
 */
package pl.ixdavia.settings.items;

public final class CheckboxSetting extends BaseSetting {

	private boolean checked;
	private final CheckboxListener listener;

	public CheckboxSetting(SettingAction action, String title, String description, CheckboxListener listener) {
		super(action, title, description);
		this.listener = listener;
	}

	@Override
	public final SettingViewType getViewType() {
		return SettingViewType.CHECKBOX;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final CheckboxListener getListener() {
		return listener;
	}
}
