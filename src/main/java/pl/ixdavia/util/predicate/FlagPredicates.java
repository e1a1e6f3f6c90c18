package pl.ixdavia.util.predicate;

import com.google.b.a.ar;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagPredicates {

    /**
     * A single shared instance, since the predicate has no state.
     */
    private static final ar<AtomicBoolean> isSet = new IsSetPredicate();

    public static ar<AtomicBoolean> getIsSet() {
        return isSet;
    }
}
