/*
 * RxJava subscriber for a rooted-device result. A true item is reported twice: once through
 * AnalyticsManager with the ROOTED_DEVICE flow label and value 0, and once as a TrackerFacade hit
 * with the ROOTED_DEVICE security category and OTHER action. A false item reports nothing, and
 * completion is ignored.
 */
package pl.ixdavia.android.buyers.home.util;

import com.crashlytics.android.core.CrashlyticsCore;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.analytics.AnalyticsEvents.FlowEventLabel;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.SecurityFlag;

import rx.Subscriber;

public final class RootedDeviceSubscriber extends Subscriber {
    @Override
    public final void onNext(Object success) {
        // The raw Subscriber delivers Object, so each item must be a non-null Boolean; anything
        // else fails the cast or the unboxing here.
        if ((Boolean) success) {
            AnalyticsManager.getInstance().trackEventWithValue(
                    null,
                    FlowEventLabel.ROOTED_DEVICE.getMessage(),
                    null,
                    0L);

            TrackerFacade.track(TrackEvent.hitBuilder()
                    .setCategory(SecurityFlag.ROOTED_DEVICE.toString())
                    .setAction(EventType.OTHER.toString())
                    .build());
        }
    }
    @Override
    public final void onCompleted() {
        // nothing
    }
    @Override
    public final void onError(Throwable throwable) {
        // The error is handed to CrashlyticsCore.getInstance().logException and not rethrown from here.
        CrashlyticsCore.getInstance().logException(throwable);
    }

}
