/*
 * Event tracker decorator that stamps every event with the user id from the login state store
 * before passing it on to the delegate.
 */
package pl.ixdavia.tracking;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.EventTracker;
import com.dordarex.android.tracker.TrackEvent;
import com.google.common.base.Preconditions;

import pl.ixdavia.android.common.base.LoginStateStore;

public final class UserIdTracker implements EventTracker {

    private final EventTracker delegate;

    private final LoginStateStore userProvider;

    public UserIdTracker(@NonNull final LoginStateStore userProvider, @NonNull final EventTracker delegate) {
        // Null arguments fail here with a NullPointerException instead of failing later in track.
        this.delegate = Preconditions.checkNotNull(delegate);
        this.userProvider = Preconditions.checkNotNull(userProvider);
    }

    @Override
    public void track(@NonNull final TrackEvent event) {
        // The user id is read on each call, so events reflect the login state at tracking time.
        // The original event is rebuilt rather than changed.
        delegate.track(event.toBuilder().setUserId(userProvider.getUserId()).build());
    }
}
