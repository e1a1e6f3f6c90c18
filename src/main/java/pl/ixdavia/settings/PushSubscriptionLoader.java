/*
 * Caches the subscription list per user in SubscriptionPreferences and rebuilds it as
 * PushSubscription items. saveSubscriptions stores each known topic's title and enabled flag after
 * a successful API list. loadSubscriptions reads the saved topics back, falls back to every topic
 * when nothing is saved, and fills missing titles from DefaultNamesMap.
 */
package pl.ixdavia.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import pl.ixdavia.api.model.PushSubscription;
import pl.ixdavia.gcm.SubscriptionPreferences;
import pl.ixdavia.gcm.notification.PushTopic;

final class PushSubscriptionLoader {

    /**
     * Static, so every loader shares this one map; the shown code only reads it after
     * construction.
     */
    static final Map<PushTopic, Integer> defaultNames = new DefaultNamesMap();

    private final SubscriptionPreferences storage;

    private final Context context;

    PushSubscriptionLoader(Context context, SubscriptionPreferences storage) {
        this.context = context;
        this.storage = storage;
    }

    final void saveSubscriptions(List<PushSubscription> subscriptions) {
        // The two lists are filled in step, so index i of the names belongs to index i of the
        // types.
        List<PushTopic> subscriptionTypes = new ArrayList<>(subscriptions.size());
        List<String> subscriptionNames = new ArrayList<>(subscriptions.size());

        for (PushSubscription subscription : subscriptions) {
            PushTopic type = PushTopic.fromValue(subscription.getId());
            // UNKNOWN topics are dropped completely: they are neither listed nor given an enabled
            // flag.
            if (!PushTopic.UNKNOWN.equals(type)) {
                subscriptionTypes.add(type);
                subscriptionNames.add(subscription.getTitle());
                storage.setPushEnabled(type, subscription.isSubscribed());
            }
        }

        // Written after the loop, so the saved list holds only known topics, in the order the API
        // returned them.
        storage.saveSubscriptions(subscriptionTypes, subscriptionNames);
    }

    final List<PushSubscription> loadSubscriptions() {
        List<PushTopic> subscriptions = storage.getSavedPushes();

        // A null saved list falls back to every PushTopic value; UNKNOWN among them is skipped
        // while building.
        if (subscriptions == null) {
            subscriptions = Arrays.asList(PushTopic.values());
        }

        return buildSubscriptionList(subscriptions);
    }

    private List<PushSubscription> buildSubscriptionList(List<PushTopic> subscriptions) {
        // The capacity is only a size hint; the result holds one item per non-UNKNOWN topic, in
        // input order.
        List<PushSubscription> tmpSubscriptions = new ArrayList<>(PushTopic.values().length);

        for (PushTopic subscription : subscriptions) {
            if (!PushTopic.UNKNOWN.equals(subscription)) {
                String name = storage.getPushName(subscription);
                // A stored title takes priority; without one, the topic's default string resource
                // from DefaultNamesMap is used.
                if (name == null) {
                    name = context.getResources().getString(defaultNames.get(subscription));
                }

                tmpSubscriptions.add(
                    new PushSubscriptionItem(
                            subscription.getValue(),
                            name,
                            storage.isPushEnabled(subscription)
                    )
                );
            }
        }

        return tmpSubscriptions;
    }
}
