/*
 * Which side receives a comment, mapped to integer API values: SELLER is 1 and BUYER is 2.
 */
package pl.ixdavia.api.model;

public enum CommentReceiverType {
    SELLER(1), BUYER(2);

    private final int apiValue;

    CommentReceiverType(int apiValue) {
        this.apiValue = apiValue;
    }

    public int getApiValue() {
        return apiValue;
    }

    /**
     * Linear scan over values(). fromApiValue(2) returns BUYER, while 0 or 3 throws
     * IllegalArgumentException.
     */
    public static CommentReceiverType fromApiValue(int apiValue) {
        for (CommentReceiverType value : values()) {
            if (value.apiValue == apiValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown value: " + apiValue);
    }
}
