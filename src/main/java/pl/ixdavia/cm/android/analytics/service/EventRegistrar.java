/*
 * Stores incoming events and asks the scheduler to plan a dispatch. startRegistration packs an
 * event and account id into a register intent for EventIntentService. That service later calls
 * register on its worker thread, which inserts the event and passes the new event count to the
 * scheduler.
 */
package pl.ixdavia.cm.android.analytics.service;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import pl.ixdavia.cm.android.analytics.db.EventDatabase;
import pl.ixdavia.cm.android.analytics.model.Event;
import pl.ixdavia.cm.android.analytics.dispatch.EventDispatchScheduler;

public final class EventRegistrar {
  private Context context;
  private EventDispatchScheduler retryScheduler;

  public EventRegistrar(@NonNull Context context,
      @NonNull EventDispatchScheduler retryScheduler) {
    this.context = checkNotNull(context);
    this.retryScheduler = checkNotNull(retryScheduler);
  }

  public static void startRegistration(@NonNull Event event, @NonNull Context context, @NonNull String accountId) {
    checkNotNull(event);
    checkNotNull(context);
    checkNotNull(accountId);
    context.startService(new Intent(context, EventIntentService.class)
        .putExtra("intent_type", "register")
        .putExtra("event", event)
        .putExtra("accountId", accountId));
  }

  public final void register(Intent intent) {
    // A new database helper is opened per call and closed in finally even if the insert or count
    // fails; in that case the exception skips scheduling.
    EventDatabase eventDatabase = new EventDatabase(context);
    long count;

    try {
      eventDatabase.insertEvent(intent.<Event>getParcelableExtra("event"), intent.getStringExtra("accountId"));
      count = eventDatabase.countEvents();
    } finally {
      eventDatabase.close();
    }
    retryScheduler.scheduleDispatch(count);
  }
}
