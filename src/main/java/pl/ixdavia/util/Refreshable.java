package pl.ixdavia.util;

/**
 * Class implementing this interface may offer data auto refresh when the user leaves the UI.
 *
 */
public interface Refreshable {
	/**
	 * When this method gets called the class implementing it should refresh data in the component that can be
	 * refreshed - like list of offers or widget.
	 */
	void refresh();
}
