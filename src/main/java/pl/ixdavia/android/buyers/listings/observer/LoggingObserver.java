/*
 * Observer that ignores emitted values and completion and only reports errors to Crashlytics
 * through CrashlyticsCore.logException.
 */
package pl.ixdavia.android.buyers.listings.observer;

import com.crashlytics.android.core.CrashlyticsCore;

import rx.Observer;

final class LoggingObserver implements Observer {
    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        CrashlyticsCore.getInstance().logException(e);
    }

    @Override
    public final void onNext(Object obj) {

    }
}
