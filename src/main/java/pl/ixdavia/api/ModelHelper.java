/*
 * Null-safe equality, plus a ToStringHelper named after the object's simple class name.
 */
package pl.ixdavia.api;

/**
 * Helpers for the models' equals and toString.
 */
public final class ModelHelper {

    private ModelHelper() {
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; null against non-null gives false.
        return a == b || (a != null && a.equals(b));
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }
}
