package pl.ixdavia.android.buyers.offers.observers;

import com.a.a.c.h;

import rx.Observer;

/**
 * Errors go to h.bG().b. onNext and onCompleted are deliberately empty.
 */
final class ErrorLoggingObserver<T> implements Observer<T> {

    @Override
    public final void onCompleted() {
        //do nothing
    }

    @Override
    public final void onError(final Throwable throwable) {
        h.bG().b(throwable);
    }

    @Override
    public final void onNext(final T t) {
        //do nothing
    }
}
