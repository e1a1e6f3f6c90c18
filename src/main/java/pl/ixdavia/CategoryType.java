/*
 * Single category type LEAF whose toString yields "leaf"; the numeric id argument is not stored.
 */
package pl.ixdavia;

public enum CategoryType {

    LEAF(0, "leaf");

    private final String value;

    private CategoryType(int id, String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
