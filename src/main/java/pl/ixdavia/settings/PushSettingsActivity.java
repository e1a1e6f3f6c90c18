package pl.ixdavia.settings;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

/**
 * Wrapper around push settings fragment.
 */
public class PushSettingsActivity extends BaseOverlayActivity {

	/**
	 * Puts a new PushSettingsFragment in as the screen's first content.
	 */
	@Override
	protected final void loadInitialState() {
		replaceFragment(new PushSettingsFragment());
	}

	/**
	 * Fixed source path reported for this screen.
	 */
	@Override
	protected final String getSource() {
		return "/GcmSettingsView";
	}

}
