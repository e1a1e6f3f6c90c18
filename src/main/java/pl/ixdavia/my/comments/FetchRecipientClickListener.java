/*
 * Retry action for the recipient row: requests the user data again, which first switches the
 * recipient animator to child 0.
 */
package pl.ixdavia.my.comments;

import android.view.View;

final class FetchRecipientClickListener implements View.OnClickListener {
    final GiveCommentController controller;

    FetchRecipientClickListener(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        this.controller.loadRecipient();
    }
}
