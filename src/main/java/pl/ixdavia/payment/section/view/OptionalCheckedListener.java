/*
 * Keeps an OptionalValueSectionView's state field in step with a CompoundButton and then forwards
 * the event to an optional delegate listener.
 */
package pl.ixdavia.payment.section.view;

import android.widget.CompoundButton;

final class OptionalCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final OptionalValueSectionView sectionView;
	final CompoundButton.OnCheckedChangeListener listener;
	
	OptionalCheckedListener(final OptionalValueSectionView sectionView, final CompoundButton.OnCheckedChangeListener listener) {
		this.sectionView = sectionView;
		this.listener = listener;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The state is written before the delegate runs, so a delegate that reads
		// sectionView.state sees the new value.
		if (isChecked) {
			sectionView.state = SelectionStatus.SELECTED;
		} else { 
			sectionView.state = SelectionStatus.NOT_SELECTED;	
		}
		
		// A null delegate is allowed; only the state update happens then.
		if (listener != null) {
			listener.onCheckedChanged(buttonView, isChecked);
		}
	}
}
