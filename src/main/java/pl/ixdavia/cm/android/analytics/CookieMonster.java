/*
 * Entry point that turns TrackingEvents into analytics Events. The constructor settles the account
 * id, fetches the shared resource-backed config, creates a ModelProvider and an
 * EventDispatchScheduler, and then validates the config. trackEvent wraps each event with tracking
 * context and a timestamp and hands it to EventRegistrar along with the context and account id.
 * flush asks the scheduler to dispatch pending events immediately.
 */
package pl.ixdavia.cm.android.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.MissingResourceException;

import pl.ixdavia.cm.android.analytics.dispatch.EventDispatchScheduler;
import pl.ixdavia.cm.android.analytics.model.Event;
import pl.ixdavia.cm.android.analytics.model.ModelProvider;
import pl.ixdavia.cm.android.analytics.model.Properties;
import pl.ixdavia.cm.android.analytics.service.EventRegistrar;
import pl.ixdavia.cm.android.analytics.tracking.TrackingEvent;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Entry point for sending events to the analytics system.
 */
public final class CookieMonster {

    private Context context;
    private String accountId;
    private ModelProvider modelProvider;
    private EventDispatchScheduler dispatcher;
    private AnalyticsConfig config;


    /**
     * Creates an instance of CookieMonster with given accountId and errorListener.
     *
     * @param context       activity context
     * @param accountId     accountId, read from resources when null
     * @param errorListener error listener for Exceptions, optional
     */

    public CookieMonster(@NonNull Context context, @Nullable String accountId, @Nullable ErrorListener errorListener) {
        this.context = checkNotNull(context);
        // A null accountId falls back to the cm_account_id string resource. If that is also
        // absent, a MissingResourceException is thrown before anything else is set up.
        if (accountId == null) {
            new ResourceConfig(context);
            accountId = ResourceConfig.getAccountId();
            if (accountId == null) {
                throw new MissingResourceException("Account id not declared in resources. " +
                        "Use CookieMonster(Context context, String AccountId) constructor", "string", "cm_account_id");
            }
        }
        this.accountId = accountId;
        // The config is a process-wide singleton, so the first construction fixes its values from
        // resources for every later instance.
        this.config = AnalyticsConfigHolder.getInstance2(context);
        this.modelProvider = new ModelProvider(context);
        this.dispatcher = new EventDispatchScheduler(context, config);
        // Set on the shared config, so the listener of the most recently constructed instance
        // replaces any earlier one, and null clears it.
        config.setErrorListener(errorListener);
        // Rejects batch size 0, a negative minimum flush time, a maximum below the minimum (for
        // example min 2000 and max 1000), and a non-positive redispatch multiplier. Because the
        // config is shared, one bad resource value makes every construction fail.
        if (config.getBatchMaxSize() < 1) {
            throw new IllegalArgumentException(String.format("BatchMaxSize must be bigger than 0, actual: %s", config.getBatchMaxSize()));
        }
        if (config.getFlushMinTime() < 0) {
            throw new IllegalArgumentException(String.format("FlushMinTime must be bigger or equal 0, actual: %s", config.getFlushMinTime()));
        }
        if (config.getFlushMaxTime() < 0 || config.getFlushMaxTime() < config.getFlushMinTime()) {
            throw new IllegalArgumentException(String.format("FlushMaxTime must be bigger than 0 and >= FlushMinTime, actual: %s", config.getFlushMaxTime()));
        }
        if (config.getRedispatchTimeMultiplier() <= 0) {
            throw new IllegalArgumentException(String.format("RedispatchTimeMultiplier must be bigger than 0, actual: %s", config.getRedispatchTimeMultiplier()));
        }
    }

    /**
     * Registers an event for tracking.
     *
     * @param event A TrackingEvent
     */
    public void trackEvent(@NonNull final TrackingEvent event) {
        checkNotNull(event);

        // The creation time is the current epoch milliseconds as a decimal string, and category,
        // action, label and value are copied from the event into Properties.
        EventRegistrar.startRegistration(
                new Event.Builder()
                        .withContext(modelProvider.getTrackingContext())
                        .withCreatedAt(String.valueOf(System.currentTimeMillis()))
                        .withUserLoginId(event.getUserId())
                        .withProperties(new Properties.Builder()
                                .withCategory(event.getCategory())
                                .withAction(event.getAction())
                                .withLabel(event.getLabel())
                                .withValue(event.getValue())
                                .build()
                        )
                        .build(), context, accountId);
    }

    /**
     * Dispatches pending events now.
     */
    public void flush() {
        dispatcher.dispatchNow();
    }
}
