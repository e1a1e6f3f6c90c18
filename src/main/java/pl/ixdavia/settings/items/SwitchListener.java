/*
 * Callback interface that receives the new checked state of a switch setting.
 */
package pl.ixdavia.settings.items;

public interface SwitchListener {
	void onCheckedChanged(boolean isChecked);
}
