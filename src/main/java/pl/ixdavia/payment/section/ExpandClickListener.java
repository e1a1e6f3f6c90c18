/*
 * Toggles a CouponsSection's list open or closed on each header click, using the section's
 * visibility-based isExpanded check.
 */
package pl.ixdavia.payment.section;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {

    final CouponsSection section;

    ExpandClickListener(CouponsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.isExpanded()) {
            section.collapse();
        } else {
            section.expand();
        }
    }
}
