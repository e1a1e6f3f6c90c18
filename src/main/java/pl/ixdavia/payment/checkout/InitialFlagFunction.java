/*
 * Gives each ValidationError its own fresh AtomicBoolean set to true, so a new ValidationResult
 * starts with every field valid and each flag can be cleared independently.
 */
package pl.ixdavia.payment.checkout;

import com.google.common.base.Function;

import java.util.concurrent.atomic.AtomicBoolean;

final class InitialFlagFunction implements Function<ValidationError, AtomicBoolean> {

    final ValidationResult validationResult;

    InitialFlagFunction(ValidationResult result) {
        this.validationResult = result;
    }

    @Override
    public final AtomicBoolean apply(ValidationError input) {
        return new AtomicBoolean(true);
    }
}
