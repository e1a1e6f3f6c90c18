/*
 * Address kinds, each tied to an integer API value that fromApiValue maps back to its constant.
 */
package pl.ixdavia.api.model;

public enum AddressType {
    MANUAL(0);

    private final int apiValue;

    AddressType(int apiValue) {
        this.apiValue = apiValue;
    }

    public int getApiValue() {
        return apiValue;
    }

    /**
     * Scans values() in order. For example, 0 gives MANUAL, while 1 or any other number throws
     * IllegalArgumentException.
     */
    public static AddressType fromApiValue(int apiValue) {
        for (AddressType value : values()) {
            if (value.apiValue == apiValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown value: " + apiValue);
    }
}
