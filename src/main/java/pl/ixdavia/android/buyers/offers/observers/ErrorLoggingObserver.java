package pl.ixdavia.android.buyers.offers.observers;

import com.crashlytics.android.core.CrashlyticsCore;

import rx.Observer;

/**
 * Errors go to CrashlyticsCore.getInstance().logException. onNext and onCompleted are deliberately empty.
 */
final class ErrorLoggingObserver<T> implements Observer<T> {

    @Override
    public final void onCompleted() {
        //do nothing
    }

    @Override
    public final void onError(final Throwable throwable) {
        CrashlyticsCore.getInstance().logException(throwable);
    }

    @Override
    public final void onNext(final T t) {
        //do nothing
    }
}
