package pl.ixdavia.widget;

/**
 * What an account widget shows: an offer (one or a list to page through) or one of its states.
 * Travels between the widget's services by name.
 */
public enum UpdateType {
    SINGLE_UPDATE, MULTI_UPDATE, NOT_CONFIGURED, NOT_LOGGED_IN, CONNECTION_ERROR, EMPTY, LOADING_DATA;

    /**
     * The type of the given name, or null for null or an unknown name.
     */
    public static UpdateType fromName(String name) {
        for (UpdateType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
