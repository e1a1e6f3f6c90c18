/*
 * Returns the given list itself when it is non-null, and otherwise the immutable
 * Collections.emptyList, so callers can iterate without null checks.
 */
package pl.ixdavia.util.predicate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.List;

public final class ListUtils {

    @NonNull
    public static <T> List<T> nullToEmpty(@Nullable List<T> list) {
        return Optional.fromNullable(list).or(Collections.<T>emptyList());
    }
}
