/*
 * Re-sends the user's enabled push topics to the server for one device. fetchSubscriptions lists
 * the device's subscriptions. SubscriptionListCallback and SubscriptionUpdateCallback then work on
 * the package-private fields enabledCount, updatedCount and subscriptions, and finish by calling
 * notifyRefreshed. Set the listener before fetching, or the end of the refresh is not reported.
 */
package pl.ixdavia.gcm;

import android.content.Context;

import java.util.List;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.input.PushListNotificationsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.ListPushNotificationsMethod;
import pl.ixdavia.api.model.PushSubscription;
import pl.ixdavia.auth.AccountManager;

/**
 * Odswierza informacja o subskrypcjach po stronie aplikacji
 */
public class SubscriptionRefresher {

    private static final String TAG = SubscriptionRefresher.class.getSimpleName();

    final ApiClient apiClient;
    final SubscriptionPreferences subscriptionPrefs;
    final String deviceId;
    private RefreshListener listener;
    /**
     * Set from the list response and null until then.
     */
    List<PushSubscription> subscriptions;
    int updatedCount;
    int enabledCount;

    public SubscriptionRefresher(Context context, String deviceId) {
        // Reads the user id once, so the preferences stay tied to the account that is current at
        // construction.
        this(
            context,
            new SubscriptionPreferences(
                context,
                new AccountManager(context).getUserId()
            ),
            deviceId
        );
    }

    private SubscriptionRefresher(Context context, SubscriptionPreferences subscriptionPreferences, String deviceId) {
        this.subscriptionPrefs = subscriptionPreferences;
        this.deviceId = deviceId;
        apiClient = new ApiClientFactory().createApiClient(context);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Odswierza subskrypcje uzytkownika
     */
    public void fetchSubscriptions() {
        final ListPushNotificationsMethod listMethod = new ListPushNotificationsMethod();
        listMethod.setInput(new PushListNotificationsInput(deviceId));
        SuccessCallback successCallback = new SubscriptionListCallback(this);
        listMethod.setCallback(successCallback);
        apiClient.execute(listMethod);
    }

    /**
     * Called by the callbacks once per finished refresh; without a listener the result is dropped.
     */
    void notifyRefreshed() {
        if (listener != null) {
            listener.onRefreshed();
        }
    }
}
