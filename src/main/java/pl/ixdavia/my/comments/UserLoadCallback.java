/*
 * Default user listener: stores the user on the controller without updating the send button, and
 * shows the login and rating only for a non-null user.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.model.User;

final class UserLoadCallback implements UserListener {
    final GiveCommentController controller;

    UserLoadCallback(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onUserLoaded(User user) {
        this.controller.recipient = user;
        if (user != null) {
            this.controller.showRecipient(user);
        }
    }
}
