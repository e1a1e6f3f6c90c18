/*
 * Decides the root warning from RootDetector.isRooted(). It subscribes on the io scheduler so that
 * the work starts off the main thread, which the controller's own subscribeOn also requests.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import pl.ixdavia.android.buyers.home.root.RootDetector;

import rx.Observable;
import rx.schedulers.Schedulers;

final class RootWarningCondition implements ShowCondition {

    final RootWarningFactory factory;

    RootWarningCondition(final RootWarningFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Observable<Boolean> shouldShow() {
        return RootDetector.isRooted()
                .subscribeOn(Schedulers.io());
    }
}
