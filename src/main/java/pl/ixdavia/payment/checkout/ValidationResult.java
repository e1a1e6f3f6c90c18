package pl.ixdavia.payment.checkout;

import com.google.b.a.z;
import com.google.b.c.av;
import com.google.b.c.br;
import com.google.b.c.cg;

import java.util.concurrent.atomic.AtomicBoolean;

import pl.ixdavia.util.predicate.FlagPredicates;

/**
 * All fields start valid and can only be invalidated; nothing marks a field valid again.
 */
public final class ValidationResult {

    private final br<ValidationError, AtomicBoolean> flags;

    public final boolean isValid() {
        return cg.d(flags.AB(), FlagPredicates.getIsSet());
    }

    public final boolean isFieldValid(ValidationError e) {
        return flags.get(e).get();
    }

    /**
     * Invalidating a field that is already invalid changes nothing.
     */
    public final void invalidateField(ValidationError error) {
        flags.get(error).set(false);
    }

    public ValidationResult() {
        final z<ValidationError, AtomicBoolean> initialFlagSetFunction = new InitialFlagFunction(this);
        flags = av.e(ValidationError.values()).d(initialFlagSetFunction);
    }
}
