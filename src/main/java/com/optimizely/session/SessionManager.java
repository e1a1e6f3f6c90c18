package com.optimizely.session;

import android.support.annotation.NonNull;

import com.optimizely.events.EventsManager;

/**
 * Keeps the user's session open while the editor or the app is active.
 */
public final class SessionManager {

    @NonNull
    private final EventsManager eventsManager;

    public SessionManager(@NonNull EventsManager eventsManager) {
        this.eventsManager = eventsManager;
    }

    /**
     * Counts as activity: the pending session end is moved back by the session timeout.
     */
    public void extendSession() {
        eventsManager.startSession();
        eventsManager.scheduleSessionEnd();
    }
}
