/*
 * Builds the global tracker chain. Each event first gets a screen-category label, then the current
 * user id, and is then sent by the factory-made tracker, whose errors go to the crash reporter.
 */
package pl.ixdavia.tracking;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dordarex.android.tracker.TrackerFactory;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.android.common.base.LoginStateStore;

public final class TrackerSetup {

    /**
     * Replaces the facade's tracker, so it should run before events are tracked through
     * TrackerFacade. The nesting order decides the order in which the decorators run.
     */
    public static void install(@NonNull final Context context) {
        TrackerFacade.setTracker(
                new ScreenCategoryTracker(
                        new UserIdTracker(LoginStateStore.getInstance(),
                                new TrackerFactory()
                                        .createTracker(
                                                context,
                                                new TrackerErrorHandler()))));
    }
}
