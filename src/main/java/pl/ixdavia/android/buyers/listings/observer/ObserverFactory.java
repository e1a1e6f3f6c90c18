/*
 * Each create call returns a new LoggingObserver, typed for any element type.
 */
package pl.ixdavia.android.buyers.listings.observer;

import rx.Observer;

public final class ObserverFactory {

    public static <T> Observer<T> create() {
        return new LoggingObserver();
    }

}
