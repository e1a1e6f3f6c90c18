/*
 * Clears the comment text whenever the neutral or negative button becomes checked, which removes
 * the default positive text that bindView places there.
 */
package pl.ixdavia.my.comments;

import android.widget.CompoundButton;

final class CommentTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GiveCommentController controller;

    CommentTypeCheckListener(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.controller.commentText.setText("");
        }
    }
}
