/*
 * Carries the list of push subscriptions returned by a listing request; there is no setter, so
 * callers can only read the list through getSubscriptions.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class PushListNotificationResults {

    private List<PushSubscription> subscriptions;

    public List<PushSubscription> getSubscriptions() {
        return subscriptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushListNotificationResults that = (PushListNotificationResults) o;

        if (!ModelHelper.equal(subscriptions, that.subscriptions)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 31: the starting 1 times 31, plus 0 for the null element.
        return Arrays.hashCode(new Object[]{subscriptions});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("subscriptions", subscriptions)
                .toString();
    }
}
