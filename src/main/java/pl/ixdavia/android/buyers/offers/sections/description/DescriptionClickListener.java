/*
 * Passes taps on the section's toggle button to the section's current expand listener.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.view.View;

final class DescriptionClickListener implements View.OnClickListener {

    final DescriptionSection section;

    DescriptionClickListener(DescriptionSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at each tap, so with none set the tap is ignored.
        if (section.listener != null) {
            section.listener.onExpandRequested();
        }
    }
}
