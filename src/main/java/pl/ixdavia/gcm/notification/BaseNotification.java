/*
 * Holds the fields shared by every push notification, read once from a Bundle of message extras.
 * Subclasses supply the title resource, type code, priority and the two tap intents. Instances are
 * immutable and Serializable. Equality and hashing cover all six fields and the concrete class, so
 * pushes of different subclasses built from identical extras are unequal.
 */
package pl.ixdavia.gcm.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public abstract class BaseNotification implements Serializable {
    private final PushTopic action;
    private final String collapseKey;
    private final String title;
    private final String message;
    private final String resourceType;
    private final String resourceId;

    /**
     * A missing key leaves its field null, which equals and hashCode both tolerate; extras itself
     * must not be null. The action text is converted once through PushTopic.fromString.
     */
    public BaseNotification(final Bundle extras) {
        action = PushTopic.fromString(extras.getString("action"));
        collapseKey = extras.getString("collapse_key");
        title = extras.getString("title");
        message = extras.getString("message");
        resourceType = extras.getString("resourceType");
        resourceId = extras.getString("resourceId");
    }

    public abstract int getTitleResId();

    public abstract int getType();

    public abstract Intent createIntent(final Context context);

    public abstract Intent createStackIntent(final Context context);

    public abstract int getPriority();

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final String getResourceId() {
        return resourceId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof keeps equals symmetric across subclasses,
        // for example an OutbidNotification never equals a WinNotification made from the same
        // Bundle.
        if (o == null || getClass() != o.getClass()) return false;

        final BaseNotification that = (BaseNotification) o;

        // action is compared by identity, and the five strings by null-safe equals.
        if (action != that.action) return false;
        if (collapseKey != null ? !collapseKey.equals(that.collapseKey) : that.collapseKey != null)
            return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (resourceId != null ? !resourceId.equals(that.resourceId) : that.resourceId != null)
            return false;
        if (resourceType != null ? !resourceType.equals(that.resourceType) : that.resourceType != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields equals compares, using the 31 multiplier, so equal
        // notifications hash alike. Each null field contributes 0.
        int result = action != null ? action.hashCode() : 0;
        result = 31 * result + (collapseKey != null ? collapseKey.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (resourceType != null ? resourceType.hashCode() : 0);
        result = 31 * result + (resourceId != null ? resourceId.hashCode() : 0);
        return result;
    }

}
