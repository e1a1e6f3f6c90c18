/*
 * Hands out one shared IsSetPredicate instance, so filters over AtomicBoolean flags keep only the
 * flags currently set.
 */
package pl.ixdavia.util.predicate;

import com.google.common.base.Predicate;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagPredicates {

    private static final Predicate<AtomicBoolean> isSet = new IsSetPredicate();

    public static Predicate<AtomicBoolean> getIsSet() {
        return isSet;
    }
}
