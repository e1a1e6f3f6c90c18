/*
 * Comment kinds with integer API values running from 1 for POSITIVE to 4 for CANCELLED.
 */
package pl.ixdavia.api.model;

public enum CommentType {
    POSITIVE(1), NEUTRAL(2), NEGATIVE(3), CANCELLED(4);

    private final int apiValue;

    CommentType(int apiValue) {
        this.apiValue = apiValue;
    }

    public int getApiValue() {
        return apiValue;
    }

    /**
     * Maps an API integer back by scanning values(). For example, 3 gives NEGATIVE, while 0 or 5
     * throws IllegalArgumentException.
     */
    public static CommentType fromApiValue(int apiValue) {
        for (CommentType value : values()) {
            if (value.apiValue == apiValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown value: " + apiValue);
    }
}
