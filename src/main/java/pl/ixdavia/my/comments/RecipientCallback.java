/*
 * Handles the reply to the recipient request. On success the user is stored through setRecipient,
 * which updates the send button, and is then passed to the user listener for display. Any failure
 * shows child 2 of the recipient animator. Server errors also show a warning dialog for I/O
 * failures or a generic error dialog otherwise.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.User;

final class RecipientCallback implements SuccessCallback {
    final GiveCommentController controller;

    RecipientCallback(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object apiOutput) {
        this.controller.setRecipient((User) apiOutput);
        // The listener gets the value just stored by setRecipient, not the raw output.
        this.controller.userListener.onUserLoaded(this.controller.recipient);
    }

    @Override
    public final void onServerError(ServerException exception) {
        if (exception.isIOException()) {
            this.controller.showRecipientState(2);
            new DialogHelper(this.controller.activity, this.controller.handler).showDefaultWarning();
            return;
        }
        this.controller.showRecipientState(2);
        new DialogHelper(this.controller.activity, this.controller.handler).showDefaultError();
    }

    @Override
    public final void onApiError(AllegroApiException error) {
        this.controller.showRecipientState(2);
    }
}
