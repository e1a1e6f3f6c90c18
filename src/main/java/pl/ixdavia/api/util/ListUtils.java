package pl.ixdavia.api.util;

import java.util.Collections;
import java.util.List;

/**
 * Utils for java lists.
 * Contains methods for verifying and converting lists null objects.
 */
public final class ListUtils {

    /**
     * Makes sure that list is not null.
     * If it's null, IllegalArgumentException is thrown.
     * 
     * @param list to be verified
     * @param <T> list elements' types
     * @return not null list
     */
    public static <T> List<T> requireNonNull(List<T> list) {
        // Throws IllegalArgumentException, not the NullPointerException that
        // Objects.requireNonNull would throw.
        if (list == null) {
            throw new IllegalArgumentException("List can't be null");
        }
        return list;
    }

    /**
     * Converts null list to empty list.
     *
     * @param list list to be converted
     * @param <T> list elements' types
     * @return empty list, if list passed is null, original list otherwise
     */
    public static <T> List<T> nullToEmpty(List<T> list) {
        // The empty list is immutable, so adding to it throws UnsupportedOperationException. A
        // non-null list is returned as the same instance.
        return list == null ? Collections.<T>emptyList() : list;
    }

}
