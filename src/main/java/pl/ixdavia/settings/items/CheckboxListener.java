/*
 * Callback interface that receives the new checked state of a checkbox setting.
 */
package pl.ixdavia.settings.items;

public interface CheckboxListener {
	void onCheckedChanged(boolean isChecked);
}
