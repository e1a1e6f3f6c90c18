/*
 * Single source OTHER whose toString yields "Other"; the numeric id argument is not stored.
 */
package pl.ixdavia;

public enum TrackingSource {

    OTHER(0, "Other");

    private final String value;

    TrackingSource(int id, String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
