/*
 * Holds the shared data of one settings entry: the action it triggers, its title and description,
 * and an enabled flag that starts true; each subclass reports which SettingViewType renders it.
 */
package pl.ixdavia.settings.items;

public abstract class BaseSetting {

	private final SettingAction action;
	private final String title;
	private final String description;
	private boolean enabled = true;

	protected BaseSetting(SettingAction action, String title, String description) {
		this.action = action;
		this.title = title;
		this.description = description;
	}

	public final SettingAction getAction() {
		return action;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDescription() {
		return description;
	}

	public abstract SettingViewType getViewType();

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
