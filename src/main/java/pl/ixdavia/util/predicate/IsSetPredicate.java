package pl.ixdavia.util.predicate;

import com.google.b.a.ar;

import java.util.concurrent.atomic.AtomicBoolean;

final class IsSetPredicate implements ar<AtomicBoolean> {

    @Override
    public final boolean apply(AtomicBoolean input) {
        return input.get();
    }
}
