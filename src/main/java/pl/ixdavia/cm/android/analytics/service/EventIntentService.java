/*
 * Background worker that runs each intent on the IntentService worker thread and routes it by its
 * intent_type extra to batch dispatch or event registration. Collaborators not passed to the
 * constructor are built lazily on first use and kept in fields for later intents. They are built
 * in order: config, then a Retrofit tracker service on the config host, the sender, device id
 * provider, batch store, scheduler, registrar and dispatcher, each depending on ones before it.
 * Every Throwable is caught and handed to the configured error listener, if one is set.
 */
package pl.ixdavia.cm.android.analytics.service;

import android.app.IntentService;
import android.content.Intent;

import org.apache.commons.lang3.StringUtils;

import pl.ixdavia.cm.android.analytics.AnalyticsConfig;
import pl.ixdavia.cm.android.analytics.AnalyticsConfigHolder;
import pl.ixdavia.cm.android.analytics.AnalyticsLogger;
import pl.ixdavia.cm.android.analytics.ErrorListener;
import pl.ixdavia.cm.android.analytics.request.BatchSender;
import pl.ixdavia.cm.android.analytics.request.TrackerService;
import pl.ixdavia.cm.android.analytics.dispatch.EventDispatchScheduler;
import pl.ixdavia.cm.android.analytics.batch.EventBatcher;
import pl.ixdavia.cm.android.analytics.util.DeviceIdProvider;
import pl.ixdavia.cm.android.analytics.util.NetworkChecker;

import retrofit.RestAdapter;

public class EventIntentService extends IntentService {

  private AnalyticsConfig config;
  private TrackerService trackerService;
  private DeviceIdProvider settingsStore;
  private BatchSender batchSender;
  private BatchDispatcher batchDispatcher;
  private EventRegistrar eventRegistrar;
  private EventDispatchScheduler retryScheduler;
  private EventBatcher batchStore;

  /**
   * No-argument constructor the platform uses to instantiate the service; all collaborators start
   * null and are created in onHandleIntent.
   */
  public EventIntentService() {
    super("DispatchService");
  }

  /**
   * Injects ready-made collaborators; the tracker service and device id provider are not taken
   * here and are still created on demand.
   */
  public EventIntentService(AnalyticsConfig config, BatchSender batchSender, EventDispatchScheduler retryScheduler, EventBatcher batchStore,
      EventRegistrar eventRegistrar, BatchDispatcher batchDispatcher) {
    super("DispatchService");
    this.config = config;
    this.batchSender = batchSender;
    this.retryScheduler = retryScheduler;
    this.batchStore = batchStore;
    this.eventRegistrar = eventRegistrar;
    this.batchDispatcher = batchDispatcher;
  }

  @Override
  protected void onHandleIntent(Intent workIntent) {
    try {
      // The null checks run in dependency order: each new object uses fields already filled above,
      // so reordering them could pass null into a constructor.
      if (config == null) {
        config = AnalyticsConfigHolder.getInstance2(getBaseContext());
      }
      if (trackerService == null) {
        trackerService = new RestAdapter.Builder().setEndpoint(config.getHost()).build()
            .create(TrackerService.class);
      }
      if (batchSender == null) {
        batchSender = new BatchSender(config, trackerService);
      }
      if (settingsStore == null) {
        settingsStore = DeviceIdProvider.getInstance(getApplicationContext());
      }
      if (batchStore == null) {
        batchStore = new EventBatcher(getApplicationContext(), settingsStore);
      }
      if (retryScheduler == null) {
        retryScheduler = new EventDispatchScheduler(getApplicationContext(), config);
      }
      if (eventRegistrar == null) {
        eventRegistrar = new EventRegistrar(getApplicationContext(), retryScheduler);
      }
      if (batchDispatcher == null) {
        batchDispatcher =
            new BatchDispatcher(config, batchStore, batchSender, retryScheduler, new NetworkChecker(getApplicationContext()));
      }
      String intentType = workIntent.getStringExtra("intent_type");
      if (StringUtils.equals(intentType, "dispatch")) {
        batchDispatcher.dispatch(workIntent);
      } else if (StringUtils.equals(intentType, "register")) {
        eventRegistrar.register(workIntent);
      } else {
        AnalyticsLogger.logError("Intent type not recognized.");
      }
    } catch (Throwable error) {
      // Errors are reported rather than rethrown; with no listener set they are dropped silently.
      ErrorListener errorListener = AnalyticsConfigHolder.requireInstance().getErrorListener();
      if (errorListener != null) {
        errorListener.onError(error);
      }
    }
  }
}
