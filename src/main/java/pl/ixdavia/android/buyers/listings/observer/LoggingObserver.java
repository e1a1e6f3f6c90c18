package pl.ixdavia.android.buyers.listings.observer;

import com.a.a.c.h;

import rx.Observer;

/**
 * Implements raw Observer so the factory can return it for any T. Only onError has a body.
 */
final class LoggingObserver implements Observer {
    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        h.bG().b(e);
    }

    @Override
    public final void onNext(Object obj) {

    }
}
