/*
 * Describes one push subscription by id, title, integer type and subscribed flag, all read-only,
 * with value equality over the four fields in that order.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class PushSubscription {

    private String id;
    private String title;
    /**
     * The primitive fields default to 0 and false when nothing assigns them, while id and title
     * stay null.
     */
    private int type;
    private boolean subscribed;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushSubscription that = (PushSubscription) o;

        if (!ModelHelper.equal(id, that.id)) return false;
        if (!ModelHelper.equal(title, that.title)) return false;
        if (!ModelHelper.equal(type, that.type)) return false;
        if (!ModelHelper.equal(subscribed, that.subscribed)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The int and boolean are boxed before hashing, so a type of 3 adds 3 and a subscribed
        // value of true adds 1231 at their steps.
        return Arrays.hashCode(new Object[]{id, title, type, subscribed});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("title", title)
                .addInt("type", type)
                .addBoolean("subscribed", subscribed)
                .toString();
    }
}
