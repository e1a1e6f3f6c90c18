/*
 * Coordinates push registration and topic subscriptions. register() and unregister() each start a
 * new thread running RegisterRunnable or UnregisterRunnable, and those report back through their
 * callbacks. subscribe() and unsubscribe() send RegisterPushApplicationMethod requests through the
 * API client, using the device id stored in preferences. Response handlers then turn the server's
 * answer into callback calls. isRegistered() only reads preferences.
 */
package pl.ixdavia.gcm;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.PushRegisterApplicationInputBuilder;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.RegisterPushApplicationMethod;
import pl.ixdavia.gcm.callback.NotificationCancelable;
import pl.ixdavia.gcm.callback.NotificationHandler;
import pl.ixdavia.gcm.callback.NotificationRetryable;
import pl.ixdavia.gcm.callback.NotificationTappable;
import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.util.PlayServicesChecker;

public class GcmRegistrar {

    static final String TAG = GcmRegistrar.class.getSimpleName();

    /**
     * Package-private fields context, prefs and api are read directly by the runnables and
     * response handlers in this package.
     */
    final Context context;

    final GcmPreferences prefs;

    final ApiClient api;

    private final PlayServicesChecker playServices;

    public GcmRegistrar(final Context context) {
        this(
                context,
                new GcmPreferences(context),
                new ApiClientFactory().createApiClient(context),
                new PlayServicesChecker()
        );
    }

    private GcmRegistrar(final Context context, final GcmPreferences prefs, final ApiClient api,
                         final PlayServicesChecker playServices) {
        this.context = context;
        this.prefs = prefs;
        this.api = api;
        this.playServices = playServices;
    }

    public final boolean isRegistered() {
        return prefs.hasRegId();
    }

    /**
     * Returns immediately; the outcome reaches callback later through RegisterResponseHandler or
     * RegistrationFinishedListener, or through RegisterRunnable on an early failure.
     */
    public final void register(final NotificationHandler callback) {
        new Thread(new RegisterRunnable(this, callback)).start();
    }

    public final void unregister(final NotificationCancelable callback) {
        new Thread(new UnregisterRunnable(this, callback)).start();
    }

    /**
     * Sends one request per topic without waiting between them, each subscribing the stored device
     * id. Each handler gets its index and the whole list, so only the handler for the last index
     * reports completion. For a list of three, the handler at index 2 calls onCancel() when its
     * request succeeds, whenever its response arrives.
     */
    private void subscribeAll(final List<PushTopic> pActions, final NotificationRetryable callback) {
        for (int i = 0; i < pActions.size(); i++) {
            final RegisterPushApplicationMethod method = new RegisterPushApplicationMethod();

            method.setInput(new PushRegisterApplicationInputBuilder()
                    .withAction(pActions.get(i).getValue())
                    .withDeviceId(prefs.getDeviceId())
                    .withSubscribed(true)
            .build());

            method.setCallback(new SubscribeResponseHandler(this, i, pActions, callback));
            api.execute(method);
        }
    }

    public final void subscribe(final PushTopic pAction, final NotificationRetryable callback) {
        // Wrapping the topic in a one-element list reuses the batch path; index 0 is then the last
        // index, so its success reports completion.
        final List<PushTopic> actions = new LinkedList<>();
        actions.add(pAction);
        subscribeAll(actions, callback);
    }

    public final void unsubscribe(final PushTopic pAction, final NotificationTappable callback) {
        // Same request as subscribing but with subscribed set to false. UnsubscribeResponseHandler
        // reports onTap() whatever the outcome.
        final RegisterPushApplicationMethod method = new RegisterPushApplicationMethod();

        method.setInput(new PushRegisterApplicationInputBuilder()
                .withAction(pAction.getValue())
                .withDeviceId(prefs.getDeviceId())
                .withSubscribed(false)
        .build());

        method.setCallback(new UnsubscribeResponseHandler(this, callback));
        api.execute(method);
    }
}
