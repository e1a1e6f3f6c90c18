/*
 * Two-valued selection flag, each with an integer code: 0 for NOT_SELECTED and 1 for SELECTED.
 */
package pl.ixdavia.payment.section.view;

public enum SelectionStatus {
	NOT_SELECTED(0),
	SELECTED(1);
	
	private final int status;
	
	private SelectionStatus(int status) {
		this.status = status;
	}
	
	public final int getStatus() {
		return status;
	}

}
