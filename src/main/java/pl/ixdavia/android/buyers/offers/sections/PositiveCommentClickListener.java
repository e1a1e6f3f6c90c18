/*
 * Forwards a view click to the section's listener as a positive-comment click, and does nothing
 * while the section has no listener.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

final class PositiveCommentClickListener implements View.OnClickListener {

    final SellerCommentsSection section;

    PositiveCommentClickListener(SellerCommentsSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onPositiveCommentClick();
        }
    }
}
