/*
 * Counts replies to the per-topic register requests sent by SubscriptionListCallback. A success
 * and each kind of error all add one to the owner's updatedCount. The reply that makes
 * updatedCount equal enabledCount notifies the listener, so a failed request does not block
 * completion.
 */
package pl.ixdavia.gcm;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

final class SubscriptionUpdateCallback implements SuccessCallback {

    final SubscriptionRefresher owner;

    SubscriptionUpdateCallback(SubscriptionRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        owner.updatedCount++;
        // Example: with enabledCount 3, the third reply of any kind raises updatedCount to 3 and
        // triggers the notification, while the earlier replies do nothing.
        if (owner.enabledCount == owner.updatedCount) {
            owner.notifyRefreshed();
        }
    }

    @Override
    public void onApiError(AllegroApiException exception) {
        // komunikat bledu nie jest nigdzie logowany
        String message = "Could not refresh subscriptions, "
            + exception.getClass().getSimpleName() + " : " + exception.getMessage();

        owner.updatedCount++;
        if (owner.enabledCount == owner.updatedCount) {
            owner.notifyRefreshed();
        }
    }

    @Override
    public void onServerError(ServerException exception) {
        // komunikat bledu nie jest nigdzie logowany
        String message = "Could not refresh subscriptions, "
            + exception.getClass().getSimpleName() + " : " + exception.getMessage();

        owner.updatedCount++;
        if (owner.enabledCount == owner.updatedCount) {
            owner.notifyRefreshed();
        }
    }
}
