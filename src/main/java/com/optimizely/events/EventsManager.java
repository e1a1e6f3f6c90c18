package com.optimizely.events;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;
import com.optimizely.payload.ExperimentsPayload;
import com.optimizely.payload.SingleExperimentPayload;
import com.optimizely.payload.TimedPayload;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Manager for events to be tracked and sending them. Events are added to an SQLite
 * backed store and dispatched by a {@link SendEventsTask}.
 * <p/>
 * <h4>Sending Events</h4>
 * Since events are added to the sqlite database, a sending service can call the methods here
 * to send them:
 * <ul>
 * <li>{@link EventsManager#getSendTask()} to start sending the stored events</li>
 * <li>{@link EventsManager#flushPending()} to send the stored events with a backoff between
 * attempts</li>
 * </ul>
 */
public final class EventsManager {
    /**
     * Session-end callbacks run on this thread's looper.
     */
    @NonNull
    private final HandlerThread dispatchThread = new HandlerThread("Events Dispatch");
    @NonNull
    final OptimizelyClient client;
    final EventStore store;
    @NonNull
    private final Handler handler;
    /**
     * Both times are in milliseconds. A start time of 0 means no session has been started.
     */
    public long sessionStartTime = 0;
    public long lastActivityTime = 0;
    /**
     * 30 seconds of inactivity ends a session.
     */
    protected long sessionTimeoutMs = 30 * 1000;
    @NonNull
    private final Runnable sessionTimeoutTask = new SessionTimeoutTask(this);
    ThreadPoolExecutor executor;
    /**
     * A non-null task makes getSendTask() and flushPending() skip loading events again.
     */
    SendEventsTask sendTask;
    /**
     * Counts flush attempts and is capped at 64 in FlushCallback.
     */
    int batchCount;


    public EventsManager(@NonNull OptimizelyClient optimizely, @NonNull EventStore eventStore,
                         @NonNull ThreadPoolExecutor executor) {
        this.client = optimizely;
        this.store = eventStore;
        this.executor = executor;

        // The thread must be started first. getLooper() waits until its looper exists.
        dispatchThread.start();
        handler = new Handler(dispatchThread.getLooper());

        // lastActivityTime is still 0 here, so in normal mode this sets the session start to now.
        startSession();
    }

    /**
     * Adds the fields of the stored event JSON, plus the time it is sent, as query parameters.
     *
     * @param json    the stored event
     * @param builder the request URI to extend
     */
    void appendEventParameters(String json, Uri.Builder builder) {
        try {
            JSONObject event = new JSONObject(json);
            // The send time is in whole seconds, so 1234567 ms becomes "1234". It overwrites any
            // tsent already in the stored JSON.
            event.put("tsent", Long.toString(System.currentTimeMillis() / 1000L));
            Iterator<String> keys = event.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A JSONException stops the loop but keeps the parameters appended so far.
                    builder.appendQueryParameter(key, event.getString(key));
                }
            }
        } catch (JSONException e) {
            // malformed event JSON is ignored
        }
    }

    /**
     * Attempts to get a goal for the supplied key. Returns null if the goal is not valid.
     *
     * @param elementIdOrEvent the reference for this goal
     * @param eventType        the category of events
     * @return OptimizelyGoal suitable for sending if successful and null otherwise
     */
    @Nullable
    private OptimizelyGoal findGoal(@Nullable String elementIdOrEvent, @NonNull EventType eventType) {
        List<OptimizelyGoal> goalsList = client.getProject().getGoals();

        // The first goal that passes the filter decides the result. A match whose experiments are
        // all inactive yields null instead of trying later goals.
        if (!goalsList.isEmpty()) {
            for (OptimizelyGoal goal : goalsList) {
                // skip goals of another type and, with a reference to match, goals without element ids
                if (!eventType.toString().equals(goal.getType())
                        || (elementIdOrEvent != null && goal.getElementIds().isEmpty())) {
                    continue;
                }
                switch (eventType) {
                    case CUSTOM_EVENT:
                        // Custom events compare only the goal's first element id.
                        if (((String) goal.getElementIds().get(0)).equals(elementIdOrEvent)) {
                            return hasActiveExperiment(goal, elementIdOrEvent) ? goal : null;
                        }
                        break;
                    case MOBILE_SESSION:
                    case REVENUE:
                        return hasActiveExperiment(goal, elementIdOrEvent) ? goal : null;
                    case MOBILE_TAP: {
                        if (goal.getElementIds().contains(elementIdOrEvent)) {
                            return hasActiveExperiment(goal, elementIdOrEvent) ? goal : null;
                        }
                        break;
                    }
                    case MOBILE_VIEW: {
                        if (goal.getElementIds().contains(elementIdOrEvent)) {
                            return hasActiveExperiment(goal, elementIdOrEvent) ? goal : null;
                        }
                        break;
                    }

                    // An unhandled type is logged and the loop moves on to the next goal.
                    default: {
                        client.logError(true, "OptimizelyEventsManager",
                                "Tried to retrieve goals data for invalid type %s",
                                new Object[]{eventType.toString()}
                        );
                    }
                }
            }
        }
        return null;
    }

    private boolean hasActiveExperiment(OptimizelyGoal goal, String elementIdOrEvent) {
        Map<String, OptimizelyExperiment> experiments = client.getProject().getExperimentMap();
        // Returns true at the first active experiment. Ids missing from the map are logged and
        // skipped.
        for (String experimentId : goal.getExperimentIds()) {
            OptimizelyExperiment experiment = experiments.get(experimentId);
            if (experiment != null && experiment.isActive()) {
                return true;
            } else if (experiment == null) {
                client.logError(true, "OptimizelyEventsManager",
                        "Received goal with non-existent experiment id %1$s", new Object[]{experimentId}
                );
            } else {
                client.logDebug("OptimizelyEventsManager",
                        "Got %1$s goal for elementIdOrEvent %2$s and experiment %3$s but the experiment is not active.",
                        goal.getType(), elementIdOrEvent, experiment.getExperimentId()
                );
            }
        }
        return false;
    }

    /**
     * Retrieves our OptimizelyGoal for touches based on the supplied element ID and adds it to
     * local storage. Events are dispatched asynchronously.
     *
     * @param elementId from the host app
     * @return a {@link PendingResult} for storing the event
     */
    @NonNull
    public final PendingResult<Long> trackTouchEvent(@NonNull String elementId) {
        // In edit mode nothing is looked up or stored.
        if (OptimizelyClient.getRunningMode() == OptimizelyMode.EDIT) {
            return PendingResult.FAILURE;
        }
        // check against our goals
        OptimizelyGoal goal = findGoal(elementId, EventType.MOBILE_TAP);
        // The goal id is required because it becomes the payload's string id.
        if (goal == null || goal.getId() == null) {
            return PendingResult.FAILURE;
        }
        // if we got here, package up the goal. The PendingResult is for async db op
        ExperimentsPayload payload =
                new ExperimentsPayload(client, Long.toString(goal.getId()), goal.getEvent());

        client.logInfo("OptimizelyEventsManager", "Touch event conversion with description: %1$s",
                new Object[]{goal.getEvent()});

        // The event is reported before it is stored, so it is reported even if the store fails.
        client.getEventReporter().reportEvent(String.format("Touch Event: %s", goal.getEvent()), payload.getExperimentStates());
        // save to SQLite
        return store.storeEvent(payload.toJsonString());
    }

    /**
     * Retrieves our OptimizelyGoal for views based on the supplied element ID and stores it
     * in local storage for dispatch.
     *
     * @param elementId from the host app
     * @return a {@link PendingResult} for storing the event
     */
    @NonNull
    public final PendingResult<Long> trackViewEvent(@NonNull String elementId) {
        // edit mode short-circuit
        if (OptimizelyClient.getRunningMode() == OptimizelyMode.EDIT) {
            return PendingResult.FAILURE;
        }
        // check against our goals
        OptimizelyGoal goal = findGoal(elementId, EventType.MOBILE_VIEW);
        if (goal == null || goal.getId() == null) {
            return PendingResult.FAILURE;
        }
        // build payload
        ExperimentsPayload payload =
                new ExperimentsPayload(client, Long.toString(goal.getId()), goal.getEvent());

        client.logInfo("OptimizelyEventsManager", "View event conversion with description: %1$s",
                new Object[]{goal.getEvent()});

        client.getEventReporter().reportEvent(String.format("View Event: %s", goal.getEvent()), payload.getExperimentStates());
        // save to SQLite
        return store.storeEvent(payload.toJsonString());
    }

    @NonNull
    public final PendingResult<Long> trackExperiment(@NonNull OptimizelyExperiment activeExperiment) {
        SingleExperimentPayload conversionEvent =
                new SingleExperimentPayload(client, activeExperiment);

        // Unlike the touch and view methods, this does not check the running mode.
        return store.storeEvent(conversionEvent.toJsonString());
    }

    /**
     * Stores a Session ended event.
     * <p/>
     * Depending on whether or not the project has a goal specified for a session ending,
     * this can be a noop for the events manager.
     */
    protected final void endSession() {
        OptimizelyGoal sessionGoal = findGoal(null, EventType.MOBILE_SESSION);
        if (sessionGoal != null) {
            ExperimentsPayload sessionPayload =
                    new TimedPayload(client, Long.toString(sessionGoal.getId()), EventType.MOBILE_SESSION.toString(),
                            sessionStartTime / 1000, (lastActivityTime - sessionStartTime) / 1000);

            client.logDebug("OptimizelyEventsManager", "Session ended event");

            store.storeEvent(sessionPayload.toJsonString());

        } else if (sessionStartTime == 0) {
            client.logError(true, "OptimizelyEventsManager", "storeSessionEvent called without corresponding call to startSession()", new Object[0]);
        } else {
            client.logDebug("OptimizelyEventsManager", "No session event specified for the project");
        }
    }

    /**
     * Starts a new session if the last activity is longer ago than the session timeout, and
     * cancels a pending session end scheduled by {@link #scheduleSessionEnd()}.
     */
    public final void startSession() {
        // only in normal mode
        if (OptimizelyClient.getRunningMode() != OptimizelyMode.NORMAL) return;

        long now = System.currentTimeMillis();
        long delta = now - lastActivityTime;

        // cancel any session end callbacks and reset the time if we're too late
        if (delta > sessionTimeoutMs) {
            sessionStartTime = now;
        }
        // This removes every pending copy of the timeout task, so a return within the timeout
        // keeps the session going.
        handler.removeCallbacks(sessionTimeoutTask);
    }

    /**
     * Records the last activity time and schedules {@link #endSession()} to run after the session
     * timeout, unless {@link #startSession()} cancels it before.
     */
    public final void scheduleSessionEnd() {
        // only in normal mode
        if (OptimizelyClient.getRunningMode() != OptimizelyMode.NORMAL) return;

        // done being "active". start session will check if the timeout here lapses
        lastActivityTime = System.currentTimeMillis();

        // Each call posts another copy of the task. startSession() removes all of them.
        handler.postDelayed(sessionTimeoutTask, sessionTimeoutMs);
    }

    @NonNull
    public final PendingResult<AsyncTask> getSendTask() {
        final PendingResult<AsyncTask> loadPending = new PendingResult<>();
        // While a send task exists, this completes with null instead of starting a second task.
        if (sendTask != null) loadPending.complete(true, null);
        else store.loadEvents().addHandler(new LoadEventsCallback(this, loadPending));
        return loadPending;
    }

    public final void flushPending() {
        // A send already in progress makes this a no-op.
        if (sendTask != null) return;
        // asynchronously fetch them from the database. We'll be called back.
        store.loadEvents().addHandler(new FlushCallback(this));
    }
}
