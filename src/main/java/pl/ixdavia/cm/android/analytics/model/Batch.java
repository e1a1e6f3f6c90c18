/*
 * Serializable envelope around a list of events, carrying its sent time, time zone, batch id,
 * account id and user id. Instances come from the nested Builder. After building, sentAt, timeZone
 * and userId can still be changed through setters, while the other fields change only through the
 * Builder or through the event list itself.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;
import java.util.List;

public class Batch implements Serializable {
    String sentAt;
    String timeZone;
    String batchId;
    String accountId;
    List<Event> events;
    String userId;

    Batch(){
    }

    public String getSentAt() {
        return sentAt;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getAccountId() {
        return accountId;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {

            return true;
        }

        if (o == null || getClass() != o.getClass()) {

            return false;
        }

        Batch batch = (Batch) o;

        // Equality compares all six fields, with two nulls counting as equal; events are compared
        // with List.equals, so both the order of the list and each Event's equals matter.
        return !(accountId != null ? !accountId.equals(batch.accountId) : batch.accountId != null)
                && !(events != null ? !events.equals(batch.events) : batch.events != null)
                && !(batchId != null ? !batchId.equals(batch.batchId) : batch.batchId != null)
                && !(sentAt != null ? !sentAt.equals(batch.sentAt) : batch.sentAt != null)
                && !(timeZone != null ? !timeZone.equals(batch.timeZone) : batch.timeZone != null)
                && !(userId != null ? !userId.equals(batch.userId) : batch.userId != null);
    }

    @Override
    public int hashCode() {

        // Folds the fields with multiplier 31 in the order sentAt, timeZone, batchId, events,
        // accountId, userId. The order differs from equals, but both cover the same six fields,
        // which keeps equal batches hashing alike.
        int result = sentAt != null ? sentAt.hashCode() : 0;
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (batchId != null ? batchId.hashCode() : 0);
        result = 31 * result + (events != null ? events.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    public static class Builder {

        private Batch batch;

        public Builder() {

            // The Builder creates its Batch up front and build returns that same instance each
            // time, so calling a with-method after build alters the batch that was already
            // returned.
            batch = new Batch();
        }

        public Builder withEvents(List<Event> events) {

            // Stores the given list itself rather than a copy, so later changes to the caller's
            // list show up in the batch and in its equals and hash code.
            batch.events = events;

            return this;
        }

        public Builder withSentAt(String sentAt) {

            batch.sentAt = sentAt;

            return this;
        }

        public Builder withTimeZone(String timeZone) {

            batch.timeZone = timeZone;

            return this;
        }

        public Builder withBatchId(String batchId) {

            batch.batchId = batchId;

            return this;
        }

        public Builder withAccountId(String accountId) {

            batch.accountId = accountId;

            return this;
        }

        public Builder withUserId(String userId) {

            batch.userId = userId;

            return this;
        }

        public Batch build() {

            return batch;
        }

    }
}
