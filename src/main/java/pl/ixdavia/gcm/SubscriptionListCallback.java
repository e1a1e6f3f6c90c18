/*
 * Handles the response to the list request started by SubscriptionRefresher.fetchSubscriptions. It
 * stores the returned subscriptions on the owner and counts those whose topic is enabled in the
 * user's preferences. It then sends one register request per enabled topic, and each reply is
 * handled by a SubscriptionUpdateCallback that counts completions. If no topic is enabled, or the
 * list request fails, it signals the owner's listener at once.
 */
package pl.ixdavia.gcm;

import java.util.List;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.PushListNotificationResults;
import pl.ixdavia.api.model.PushSubscription;
import pl.ixdavia.api.method.RegisterPushApplicationMethod;
import pl.ixdavia.api.input.PushRegisterApplicationInput;
import pl.ixdavia.api.input.PushRegisterApplicationInputBuilder;
import pl.ixdavia.gcm.notification.PushTopic;

final class SubscriptionListCallback implements SuccessCallback {
    final SubscriptionRefresher owner;

    SubscriptionListCallback(SubscriptionRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        PushListNotificationResults subscriptions = (PushListNotificationResults) response;

        final List<PushSubscription> savedSubscriptions = subscriptions.getSubscriptions();

        // Kept on the owner so the second loop works on the same list that was counted.
        owner.subscriptions = savedSubscriptions;

        // enabledCount must be complete before any register request goes out, because each
        // SubscriptionUpdateCallback compares updatedCount with it to find the last reply.
        for (PushSubscription subscription : savedSubscriptions) {
            final PushTopic topic = PushTopic.fromValue(subscription.getId());
            if (owner.subscriptionPrefs.isPushEnabled(topic)) {
                owner.enabledCount++;
            }
        }

        // Example: three subscriptions with two enabled give enabledCount 2 and two register
        // requests, and the listener fires when the second reply arrives.
        if (owner.enabledCount > 0) {
            // Reset before sending so that the replies are counted from zero.
            owner.updatedCount = 0;
            for (PushSubscription subscription : owner.subscriptions) {
                final PushTopic topic = PushTopic.fromValue(subscription.getId());
                final boolean enabled = owner.subscriptionPrefs.isPushEnabled(topic);
                if (enabled) {
                    final RegisterPushApplicationMethod registerMethod = new RegisterPushApplicationMethod();
                    final PushRegisterApplicationInput input = new PushRegisterApplicationInputBuilder()
                        .withAction(topic.getValue())
                        .withDeviceId(owner.deviceId)
                        .withSubscribed(enabled)
                        .build();
                    registerMethod.setInput(input);
                    SuccessCallback successCallback = new SubscriptionUpdateCallback(owner);
                    registerMethod.setCallback(successCallback);
                    owner.apiClient.execute(registerMethod);
                }
            }
        } else {
            //nie ma juz nic do odswiezania
            owner.notifyRefreshed();
        }
    }

    @Override
    public void onApiError(AllegroApiException exception) {
        // komunikat bledu nie jest nigdzie logowany
        String message = "Could not refresh subscriptions, "
            + exception.getClass().getSimpleName() + " : " + exception.getMessage();
        // Errors still notify the listener, so a caller waiting for the refresh always gets an
        // answer.
        owner.notifyRefreshed();
    }

    @Override
    public void onServerError(ServerException exception) {
        // komunikat bledu nie jest nigdzie logowany
        String message = "Could not refresh subscriptions, "
            + exception.getClass().getSimpleName() + " : " + exception.getMessage();

        owner.notifyRefreshed();
    }
}
