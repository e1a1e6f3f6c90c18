/*
 * A locally built subscription that holds its own id, title and subscribed flag, used when the
 * list is rebuilt from storage instead of coming from the API. It overrides the PushSubscription
 * getters to return these fields, and the constructor always sets type to 0. equals and hashCode
 * compare all four fields, and equals requires exactly the same class.
 */
package pl.ixdavia.settings;

import java.io.Serializable;

import pl.ixdavia.api.model.PushSubscription;

final class PushSubscriptionItem extends PushSubscription implements Serializable {

    private int type;

    private String id;

    private String title;

    private boolean subscribed;

    PushSubscriptionItem(String id, String title, boolean subscribed) {
        this.id = id;
        this.title = title;
        this.type = 0;
        this.subscribed = subscribed;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushSubscriptionItem that = (PushSubscriptionItem) o;

        if (subscribed != that.subscribed) return false;
        if (type != that.type) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same fields that equals compares, so equal
        // items hash alike; a null id or title contributes 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (subscribed ? 1 : 0);
        return result;
    }
}
