/*
 * Click handler on a seller header that toggles its section with animation: a visible body
 * collapses and a hidden one expands.
 */
package pl.ixdavia.payment.section;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {

    final SellerSection sellerSection;

    ExpandToggleListener(SellerSection sellerSection) {
        this.sellerSection = sellerSection;
    }

    @Override
    public void onClick(final View view) {
        if (sellerSection.isExpanded()) {
            sellerSection.collapseSection(true);
        } else {
            sellerSection.expandSection(true);
        }
    }
}
