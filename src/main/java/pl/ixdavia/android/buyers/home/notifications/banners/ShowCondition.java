/*
 * An asynchronous show decision; BannerController counts each emitted value as one resolved
 * banner.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import rx.Observable;

public interface ShowCondition {

    Observable<Boolean> shouldShow();
}
