/*
 * Flushes stored event batches to the server when a dispatch intent arrives, and schedules a retry
 * alarm when the network is down or a send fails. dispatch reads the dispatch time from the intent
 * and loads up to the configured maximum of batches. It stamps and sends each batch in order, then
 * deletes only those that went through. The retry delay grows from the intent's dispatch time by
 * the configured multiplier and is bounded by the flush time limits.
 */
package pl.ixdavia.cm.android.analytics.service;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.cm.android.analytics.AnalyticsConfig;
import pl.ixdavia.cm.android.analytics.AnalyticsLogger;
import pl.ixdavia.cm.android.analytics.TimeZoneOffsets;
import pl.ixdavia.cm.android.analytics.db.EventBatch;
import pl.ixdavia.cm.android.analytics.model.Batch;
import pl.ixdavia.cm.android.analytics.request.BatchSender;
import pl.ixdavia.cm.android.analytics.dispatch.EventDispatchScheduler;
import pl.ixdavia.cm.android.analytics.batch.EventBatcher;
import pl.ixdavia.cm.android.analytics.util.NetworkChecker;

public final class BatchDispatcher {
  private AnalyticsConfig config;
  private EventBatcher batchStore;
  private BatchSender batchSender;
  private EventDispatchScheduler retryScheduler;
  private NetworkChecker connectivityChecker;
  /**
   * Dispatch time from the most recent intent; scheduleRetry multiplies it to get the next delay.
   */
  private long dispatchTime;

  public BatchDispatcher(@NonNull AnalyticsConfig config,
      @NonNull EventBatcher batchStore,
      @NonNull BatchSender batchSender, @NonNull EventDispatchScheduler retryScheduler,
      @NonNull NetworkChecker connectivityChecker) {
    this.config = checkNotNull(config);
    this.batchStore = checkNotNull(batchStore);
    this.batchSender = checkNotNull(batchSender);
    this.retryScheduler = checkNotNull(retryScheduler);
    this.connectivityChecker = checkNotNull(connectivityChecker);
  }

  protected final void dispatch(Intent intent) {
    Bundle extras = intent.getExtras();
    // A missing extra reads as 0, which scheduleRetry turns into the minimum flush time.
    dispatchTime = extras.getLong("dispatch_time");
    if (!connectivityChecker.isNetworkAvailable()) {
      AnalyticsLogger.logVerbose("No internet connection, redispatching...");
      scheduleRetry(dispatchTime);
    } else {
      List<EventBatch> batches = batchStore.loadBatches(config.getBatchMaxSize());
      if (!batches.isEmpty()) {
        List<EventBatch> sentBatches = new ArrayList<>();
        for (EventBatch event : batches) {
          Batch batch = event.buildBatch();
          try {
            // Sent time and time zone are stamped just before each send, so each batch carries its
            // own send moment.
            batch.setSentAt(String.valueOf(System.currentTimeMillis()));
            batch.setTimeZone(TimeZoneOffsets.getTimeZone());
            batchSender.send(batch);
            AnalyticsLogger.logVerbose("Flush success for batch" + batch.getBatchId());
          } catch (RuntimeException exp) {
            AnalyticsLogger.logVerbose(
                String.format("Flush failure for batch %s,  scheduling for redispatch...",
                    batch.getBatchId()));
            scheduleRetry(dispatchTime);
            // Stopping at the first failure keeps the failed batch and all later ones stored for
            // the retry, since none of them reach sentBatches.
            break;
          }
          sentBatches.add(event);
        }
        batchStore.deleteSent(sentBatches);
      } else {
        AnalyticsLogger.logVerbose("No batch received.");
      }
    }
  }

  private void scheduleRetry(long fromTime) {
    // Example: dispatch time 30000 with multiplier 2 gives 60000, and if that exceeds the flush
    // max time the max is used instead; a zero product falls back to the min time.
    long milliseconds = fromTime * config.getRedispatchTimeMultiplier();
    if (milliseconds == 0) {
      milliseconds = config.getFlushMinTime();
    }
    if (milliseconds > config.getFlushMaxTime()) {
      milliseconds = config.getFlushMaxTime();
    }
    retryScheduler.scheduleAlarm(milliseconds);
  }
}
