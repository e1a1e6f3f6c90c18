package pl.ixdavia.util.predicate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.b.a.an;

import java.util.Collections;
import java.util.List;

public final class ListUtils {

    @NonNull
    public static <T> List<T> nullToEmpty(@Nullable List<T> list) {
        return an.P(list).G(Collections.<T>emptyList());
    }
}
