/*
 * Reports a screen event for a feedback list chosen by rating and by whether feedback was given or
 * received. Any source other than GIVEN counts as received, and a rating outside the three handled
 * leaves screen null, so nothing is sent.
 */
package pl.ixdavia.my.tracking;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.model.CommentType;

public final class FeedbackTracker {

    public static void trackFeedback(final CommentType rate, final CommentSource source) {
        TrackingScreen screen = null;
        // A null rate makes this switch throw NullPointerException before the null check below.
        switch (rate) {
            case POSITIVE:
                screen = CommentSource.GIVEN.equals(source) ? TrackingScreen.MY_ALLEGRO_FEEDBACK_GIVEN_POSITIVE : TrackingScreen.MY_ALLEGRO_FEEDBACK_RECEIVED_POSITIVE;
                break;
            case NEUTRAL:
                screen = CommentSource.GIVEN.equals(source) ? TrackingScreen.MY_ALLEGRO_FEEDBACK_GIVEN_NEUTRAL : TrackingScreen.MY_ALLEGRO_FEEDBACK_RECEIVED_NEUTRAL;
                break;
            case NEGATIVE:
                screen = CommentSource.GIVEN.equals(source) ? TrackingScreen.MY_ALLEGRO_FEEDBACK_GIVEN_NEGATIVE : TrackingScreen.MY_ALLEGRO_FEEDBACK_RECEIVED_NEGATIVE;
                break;
        }
        if (screen != null) {
            TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString()).setCategory(screen.toString()).build());
        }
    }
}
