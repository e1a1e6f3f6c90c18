/*
 * Describes a tracked event by category, action, label, value and user id, and is read-only
 * outside this package. Only category is set through the constructor; TrackingEventBuilder writes
 * the other fields directly from the same package.
 */
package pl.ixdavia.cm.android.analytics.tracking;

public final class TrackingEvent {

    private String category;
    String action;
    String label;
    String value;

    String userId;

    /**
     * Package-local constructor
     * @param category Event category attached with event
     */
    TrackingEvent(String category) {

        this.category = category;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getCategory() {
        return category;
    }

    public final String getAction() {
        return action;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

}
