/*
 * Factory for a new observer that ignores items and completion and only logs errors.
 */
package pl.ixdavia.android.buyers.offers.observers;

import rx.Observer;

public final class Observers {

    public static <T> Observer<T> createEmptyObserver() {
        return new ErrorLoggingObserver<T>();
    }
}
