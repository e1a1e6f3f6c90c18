/*
 * Mutable valid flags, one per ValidationError, all starting true.
 */
package pl.ixdavia.payment.checkout;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.concurrent.atomic.AtomicBoolean;

import pl.ixdavia.util.predicate.FlagPredicates;

public final class ValidationResult {

    /**
     * The keys are fixed at construction, but the AtomicBoolean values change in place, so
     * invalidating a field never rebuilds the map.
     */
    private final ImmutableMap<ValidationError, AtomicBoolean> flags;

    /**
     * Checks every flag with the is-set predicate from FlagPredicates.
     */
    public final boolean isValid() {
        return Iterables.all(flags.values(), FlagPredicates.getIsSet());
    }

    public final boolean isFieldValid(ValidationError e) {
        return flags.get(e).get();
    }

    /**
     * Clearing a flag twice has the same effect as clearing it once, and nothing here sets a flag
     * back to true.
     */
    public final void invalidateField(ValidationError error) {
        flags.get(error).set(false);
    }

    public ValidationResult() {
        final Function<ValidationError, AtomicBoolean> initialFlagSetFunction = new InitialFlagFunction(this);
        flags = FluentIterable.from(ValidationError.values()).toMap(initialFlagSetFunction);
    }
}
