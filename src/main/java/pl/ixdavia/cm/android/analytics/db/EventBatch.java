package pl.ixdavia.cm.android.analytics.db;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pl.ixdavia.cm.android.analytics.model.Batch;
import pl.ixdavia.cm.android.analytics.model.Event;

/**
 *
 * The row wrapper on the given account
 */
public final class EventBatch  {

    /**
     * Account identifier of the app which collected this batch
     */
    private final String accountId;

    /**
     * User identifier sent with the batch
     */
    private final String userId;

    /**
     * Events with the data from the database
     */
    private List<EventRow> rows = new ArrayList<EventRow>();

    /**
     * The strict constructor for account of the batch
     *
     * @param accountId the account id the batch is gonna belong to
     * @param userId unique identifier of the user
     * @throws java.lang.NullPointerException if either of the argument are passed as {@code null}
     */
    public EventBatch(@NonNull final String accountId, @NonNull final String userId) {
        // EventBatcher passes the device id as userId.
        this.accountId = Preconditions.checkNotNull(accountId);
        this.userId = Preconditions.checkNotNull(userId);
    }

    /**
     * Adds the row to this batch after verifying that it belongs to the same account.
     *
     * @param eventRow added to this account
     * @return this
     * @throws java.lang.IllegalArgumentException if the row belongs to a different account
     */
    @NonNull
    public EventBatch addRow(@NonNull final EventRow eventRow) {
        Preconditions.checkNotNull(eventRow);
        // The account check keeps one account per batch. buildBatch relies on this when it stamps
        // a single accountId on all events.
        if (accountId.equals(eventRow.getAccountId())) {
            rows.add(eventRow);
        } else {
            throw new IllegalArgumentException("You are trying to append an event row of a different account id");
        }
        return this;
    }

    /**
     * @return list of all ids that are children of this account id
     */
    @NonNull
    public List<Integer> getEventIds() {
        // A fresh list in row order is returned, so changing it does not touch the rows of this
        // batch.
        final List<Integer> ids = new ArrayList<Integer>();
        for(EventRow row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    /**
     * Creates the batch instance based on the events saved in {@link #rows}
     *
     * @return builds instance
     */
    @NonNull
    public Batch buildBatch() {
        final List<Event> events = new ArrayList<Event>();
        for (EventRow row : rows) {
            // Every row's JSON is parsed again on each call, and a malformed row makes the whole
            // build throw.
            events.add(row.toEvent());
        }

        // A new random batch id is made on every call, so building the same EventBatch twice gives
        // two different ids.
        return new Batch.Builder()
            .withEvents(events)
            .withAccountId(accountId)
            .withBatchId(UUID.randomUUID().toString())
            .withUserId(userId)
            .build();
    }

}
