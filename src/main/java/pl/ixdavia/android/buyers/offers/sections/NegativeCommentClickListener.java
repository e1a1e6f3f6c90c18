/*
 * Forwards a view click to the section's listener as a negative-comment click, and does nothing
 * while the section has no listener.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

final class NegativeCommentClickListener implements View.OnClickListener {

    final SellerCommentsSection section;

    NegativeCommentClickListener(SellerCommentsSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onNegativeCommentClick();
        }
    }
}
