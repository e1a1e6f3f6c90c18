/*
 * The default banner condition: it emits a single true at once, so the banner is accepted whenever
 * it is evaluated.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import rx.Observable;

public final class AlwaysShowCondition implements ShowCondition {

    @Override
    public final Observable<Boolean> shouldShow() {
        return Observable.just(true);
    }
}
