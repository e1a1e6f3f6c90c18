/*
 * Click handler for a section's toggle view; it switches the comment list to that section by
 * calling its toggle.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final CommentSection section;

    ToggleClickListener(final CommentSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(final View view) {
        section.toggle();
    }
}
