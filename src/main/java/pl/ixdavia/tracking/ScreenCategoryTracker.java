/*
 * Event tracker decorator that remembers the category of the last screen event. It copies that
 * category into the label of later events that have no label, then passes every event on to the
 * delegate.
 */
package pl.ixdavia.tracking;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.EventTracker;
import com.dordarex.android.tracker.EventType;
import com.dordarex.android.tracker.TrackEvent;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

public final class ScreenCategoryTracker implements EventTracker {

    private final EventTracker delegate;

    /**
     * Null until the first screen event arrives, so unlabelled events tracked before then get a
     * null label.
     */
    private String lastCategory;

    public ScreenCategoryTracker(@NonNull final EventTracker delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public void track(@NonNull final TrackEvent event) {
        // Example: a screen event with category "Search" is stored and forwarded. A later event
        // with an empty label is sent with label "Search". An event labelled "Tap" is forwarded
        // unchanged.
        if (EventType.SCREEN.equals(event.getType())) {
            lastCategory = event.getCategory();
            delegate.track(event);
        } else {
            // events without a label are labelled with the last tracked screen category
            delegate.track(
                    Strings.isNullOrEmpty(event.getLabel())
                            ? event.toBuilder().setLabel(lastCategory).build()
                            : event);
        }
    }
}
