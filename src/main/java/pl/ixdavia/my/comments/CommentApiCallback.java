/*
 * Turns the result of sending a comment into on-screen feedback. On success it posts a toast
 * through the controller's handler and reports the comment type to the controller's result
 * listener. On failure it dismisses the progress dialog and shows a warning, a generic error, or
 * the API's own message in an OK dialog.
 */
package pl.ixdavia.my.comments;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.CommentInput;
import pl.ixdavia.api.model.CommentType;

final class CommentApiCallback implements SuccessCallback {
    final GiveCommentController controller;
    final CommentInput input;

    CommentApiCallback(GiveCommentController controller, CommentInput input) {
        this.controller = controller;
        this.input = input;
    }

    @Override
    public final void onSuccess(Object apiOutput) {
        this.controller.handler.post(new CommentPostedToastTask(this));
        // The type was stored in the input as the decimal string of its API value, so it is parsed
        // back to an int to rebuild the CommentType.
        this.controller.callback.onCommentGiven(CommentType.fromApiValue(Integer.parseInt(this.input.getType())));
    }

    @Override
    public final void onServerError(ServerException exception) {
        // An I/O failure gets the default warning dialog and any other server error the default
        // error dialog; both dismiss progress first.
        if (exception.isIOException()) {
            this.controller.hideProgress();
            new DialogHelper(this.controller.activity, this.controller.handler).showDefaultWarning();
            return;
        }
        this.controller.hideProgress();
        new DialogHelper(this.controller.activity, this.controller.handler).showDefaultError();
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        this.controller.hideProgress();
        ApiErrorWrapper error = new ApiErrorWrapper(exception);
        String message = error.getUserMessage();
        // Without a user-facing message from the wrapper, the default error dialog is shown
        // instead.
        if (message != null) {
            new DialogHelper(this.controller.activity, this.controller.handler).showOkDialog(this.controller.activity.getString(R.string.error), message);
        } else {
            new DialogHelper(this.controller.activity, this.controller.handler).showDefaultError();
        }
    }
}
