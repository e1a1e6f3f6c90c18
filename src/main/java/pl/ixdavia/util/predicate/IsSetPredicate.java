/*
 * Guava predicate that is true when the AtomicBoolean currently holds true; a null input throws
 * NullPointerException.
 */
package pl.ixdavia.util.predicate;

import com.google.common.base.Predicate;

import java.util.concurrent.atomic.AtomicBoolean;

final class IsSetPredicate implements Predicate<AtomicBoolean> {

    @Override
    public final boolean apply(AtomicBoolean input) {
        return input.get();
    }
}
