package pl.ixdavia.cm.android.analytics.db;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import pl.ixdavia.cm.android.analytics.model.Event;

/**
 * The class is just a wrapper for the {@link pl.ixdavia.cm.android.analytics.db.EventDatabase} table row.
 * Strict edition with only three arguments that are reflecting the columns of
 * the database.
 */
public class EventRow {

    /**
     * The id of the element in the database
     */
    private Integer id;

    /**
     * A json string representation of the event to be sent
     */
    private String jsonEvent;

    /**
     * Identifier of the application owning the event
     */
    private String accountId;

    /**
     * Strict constructor that comes in handy only with data from
     * {@link pl.ixdavia.cm.android.analytics.db.EventDatabase}
     *
     * @param id the row id number
     * @param jsonEvent the event json representation
     * @param accountId application identifier
     */
    public EventRow(@NonNull final Integer id, @NonNull final String jsonEvent, @NonNull final String accountId) {
        this.id = Preconditions.checkNotNull(id);
        this.jsonEvent = Preconditions.checkNotNull(jsonEvent);
        this.accountId = Preconditions.checkNotNull(accountId);
    }

    /**
     * @param id the row id number
     * @param jsonEvent the event json representation
     * @param accountId application identifier
     */
    public EventRow(@NonNull final String id, @NonNull final String jsonEvent, @NonNull final String accountId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id string.
        this(Integer.valueOf(id), jsonEvent, accountId);
    }

    /**
     * @return id number from the database
     */
    @NonNull
    public Integer getId() {
        return id;
    }

    /**
     * @return json representation of the event
     */
    @NonNull
    public String getJsonEvent() {
        return jsonEvent;
    }

    /**
     * @return identifier of the application for which the event has been built
     */
    @NonNull
    public String getAccountId() {
        return accountId;
    }

    /**
     * Equality uses only id and jsonEvent. Two rows that differ only in accountId are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final EventRow eventRow = (EventRow) o;

        if (jsonEvent != null ? !jsonEvent.equals(eventRow.jsonEvent) : eventRow.jsonEvent != null) return false;

        return !(id != null ? !id.equals(eventRow.id) : eventRow.id != null);

    }

    @Override
    public int hashCode() {
        // hashCode uses the same two fields as equals, which keeps the two consistent.
        int result = id != null ? id.hashCode() : 0;

        result = 31 * result + (jsonEvent != null ? jsonEvent.hashCode() : 0);

        return result;
    }

    /**
     * Builds event based on the json representation stored in this row
     *
     * @return instance of the event class corresponding to the json stored in this object.
     */
    @NonNull
    public Event toEvent() {
        // Malformed JSON makes Gson throw JsonSyntaxException here rather than return a partial
        // event.
        return new Gson().fromJson(jsonEvent, Event.class);
    }
}
