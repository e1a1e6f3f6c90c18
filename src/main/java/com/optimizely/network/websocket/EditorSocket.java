package com.optimizely.network.websocket;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;
import com.optimizely.m.ExperimentState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to the editor (edit mode) and the preview log. The editor service itself is not
 * rebuilt here: this end keeps the socket's state, hands incoming frames to the registered
 * listeners, and keeps the outgoing frames (as JSON text) until the socket stops.
 */
public final class EditorSocket {

    private static final Gson gson = new Gson();

    @NonNull
    private final OptimizelyClient client;

    @NonNull
    private final List<WebSocketListener> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    private final List<String> outgoing = new ArrayList<>();

    private volatile boolean connected;

    public EditorSocket(@NonNull OptimizelyClient client) {
        this.client = client;
    }

    public void addListener(@NonNull WebSocketListener listener) {
        listeners.add(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens the socket in edit mode; other modes have no editor to talk to.
     */
    public void start() {
        if (connected || OptimizelyClient.getRunningMode() != OptimizelyMode.EDIT) {
            return;
        }
        connected = true;
        client.verboseLog("OptimizelySocket", "Editor socket open at %s", client.getServerAddress());
        for (WebSocketListener listener : listeners) {
            listener.onOpen();
        }
    }

    public void stop() {
        if (!connected) {
            return;
        }
        connected = false;
        for (WebSocketListener listener : listeners) {
            listener.onClose(CloseCode.NORMAL, "stopped");
        }
        synchronized (outgoing) {
            outgoing.clear();
        }
    }

    /**
     * Hands a text frame from the editor to every listener.
     */
    public void onText(@NonNull String text) {
        if (!connected) {
            return;
        }
        for (WebSocketListener listener : listeners) {
            listener.onTextMessage(text);
        }
    }

    /**
     * Queues a frame for the editor; nothing is sent while the socket is closed.
     */
    public boolean send(@NonNull Map<String, Object> data) {
        if (!connected) {
            return false;
        }
        synchronized (outgoing) {
            outgoing.add(gson.toJson(data));
        }
        return true;
    }

    @NonNull
    public List<String> getOutgoing() {
        synchronized (outgoing) {
            return new ArrayList<>(outgoing);
        }
    }

    /**
     * Reports a recorded goal to the editor's event log, with the experiments it counted for.
     */
    public void reportEvent(@NonNull String description, @NonNull List<ExperimentState> states) {
        client.logDebug("OptimizelyEvents", "%s (%d experiments)", description, states.size());
        Map<String, Object> data = new HashMap<>();
        data.put("action", "eventLog");
        data.put("description", description);
        data.put("experiments", states);
        send(data);
    }
}
