package pl.ixdavia.cm.android.analytics.batch;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.cm.android.analytics.db.EventBatch;
import pl.ixdavia.cm.android.analytics.db.EventDatabase;
import pl.ixdavia.cm.android.analytics.db.EventRow;
import pl.ixdavia.cm.android.analytics.util.DeviceIdProvider;

/**
 * This class is responsible for loading events from the {@link pl.ixdavia.cm.android.analytics.db.EventDatabase}
 * as well as deleting them after they're sent.
 * For each account a batch is created with the data of all loaded events related to it.
 */
public final class EventBatcher {

    /**
     * The context used to query the database
     */
    private Context context;

    /**
     * Unique device identifier
     */
    private final DeviceIdProvider deviceProvider;

    /**
     * The constructor takes two parameters as arguments.
     * @param context the context used to open the database.
     * @param deviceProvider provides the unique device identifier which is sent with each batch.
     * @throws java.lang.NullPointerException if either of the arguments is {@code null}.
     */
    public EventBatcher(@NonNull final Context context, @NonNull final DeviceIdProvider deviceProvider) {
        this.context = Preconditions.checkNotNull(context);
        this.deviceProvider = Preconditions.checkNotNull(deviceProvider);
    }

    /**
     * A factory method for creating list of batches from the event data saved in the database.
     *
     * @param batchSize how many events to batch in total
     * @return a list of batches constructed to the given batch size with one batch containing
     *  events only from one account
     */
    @NonNull
    public List<EventBatch> loadBatches(final long batchSize) {
        // Each call opens its own connection and closes it right after the read, so batches are
        // built from rows held in memory only.
        final EventDatabase db = new EventDatabase(context);

        final List<EventRow> rows = db.selectEvents(batchSize);
        db.close();

        final List<EventBatch> batches;
        if (rows.isEmpty()) {
            // No rows gives an immutable empty list, so callers must not add to the result.
            batches = Collections.emptyList();
        } else {
            // LinkedHashMap keeps batches in order of each account's first row. Since rows arrive
            // ordered by ascending id, the first batch holds the account of the oldest event, and
            // rows inside a batch keep id order.
            final Map<String, EventBatch> batchesByAccountId = new LinkedHashMap<String, EventBatch>();
            for (final EventRow eventRow : rows) {
                final String accountId = eventRow.getAccountId();
                if (batchesByAccountId.containsKey(eventRow.getAccountId())) {
                    batchesByAccountId.get(accountId).addRow(eventRow);
                } else {
                    // The device id is fetched once per account, not once per row. For example,
                    // rows for accounts A, B, A give two batches: A with two rows, then B with
                    // one.
                    batchesByAccountId.put(accountId, new EventBatch(accountId, deviceProvider.getDeviceId()).addRow(eventRow));
                }
            }
            batches = new ArrayList<EventBatch>(batchesByAccountId.values());
        }

        return batches;
    }

    /**
     * Removes successfully sent batches from the local database so they won't be used anymore.
     * @param batches a list of batches sent successfully to the server.
     */
    public void deleteSent(@NonNull final List<EventBatch> batches) {
        Preconditions.checkNotNull(batches);
        final EventDatabase db = new EventDatabase(context);

        // With no batches the id list stays empty, and deleteEvents then runs no statement.
        final List<Integer> rowIds = new ArrayList<Integer>();
        if (batches.size() > 0) {
            for (final EventBatch batch : batches) {
                rowIds.addAll(batch.getEventIds());
            }
        }
        db.deleteEvents(rowIds);

        db.close();
    }

}
