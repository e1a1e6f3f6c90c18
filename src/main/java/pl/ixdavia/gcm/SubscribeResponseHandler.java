/*
 * Handles the answer to one subscribe request in a batch sent by GcmRegistrar. Each handler knows
 * its position, and only the one at the last position reports completion, through onCancel(). Any
 * error on any request reports onRetry(), so a batch with several failures calls onRetry() once
 * per failure.
 */
package pl.ixdavia.gcm;

import java.util.List;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.gcm.callback.NotificationRetryable;

final class SubscribeResponseHandler implements SuccessCallback {
    final GcmRegistrar registrar;
    final int index;
    final List actions;
    final NotificationRetryable callback;

    SubscribeResponseHandler(final GcmRegistrar registrar, final int i, final List pActions,
                                    final NotificationRetryable callback) {
        this.registrar = registrar;
        index = i;
        actions = pActions;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object pResult) {
        // only the last subscription of a batch reports completion
        if (index == actions.size() - 1) {
            // For a batch of one, index 0 is the last index. If the last request succeeds while an
            // earlier one fails, both onCancel() and onRetry() are called.
            callback.onCancel();
        }
    }

    @Override
    public final void onServerError(final ServerException pException) {
        // the message is built but not logged
        if (pException.isIOException()) {
            // IO failures and other server errors lead to the same callback; only the built text
            // differs.
            callback.onRetry();
            new StringBuilder("Could not subscribe to notification, IOException: ").append(pException.getMessage());
        } else {
            callback.onRetry();
            new StringBuilder("Could not subscribe to notification, ServerException: ")
                    .append(pException.getMessage());
        }
    }

    @Override
    public final void onApiError(final AllegroApiException pException) {
        callback.onRetry();
        new StringBuilder("Could not subscribe to notification, AllegroApiException: ")
                .append(pException.getMessage());
    }
}
