/*
 * Emits one value computed at call time. It is true only when the manufacturer, build id and
 * device name each equal the expected strings exactly, and the constants come first so null Build
 * fields give false.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import android.os.Build;

import rx.Observable;

final class SamsungS5Condition implements ShowCondition {

    final SamsungS5UpdateFactory factory;

    SamsungS5Condition(final SamsungS5UpdateFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Observable<Boolean> shouldShow() {
        return Observable.just("samsung".equals(Build.MANUFACTURER) && "LRX21T".equals(Build.ID)
                && "klte".equals(Build.DEVICE));
    }
}
