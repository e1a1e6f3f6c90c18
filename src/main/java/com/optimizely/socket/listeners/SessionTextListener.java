/*
 * Keeps the SessionManager's session going by extending it on each text frame. All other events,
 * including raw-text and binary frames, are ignored rather than rejected.
 */
package com.optimizely.socket.listeners;

import android.support.annotation.NonNull;
import com.optimizely.network.websocket.CloseCode;
import com.optimizely.network.websocket.WebSocketListener;
import com.optimizely.session.SessionManager;

/**
 * {@link WebSocketListener} that extends the session on each text message.
 */
public final class SessionTextListener implements WebSocketListener {

    @NonNull
    private final SessionManager session;

    public SessionTextListener(@NonNull SessionManager session) {
        this.session = session;
    }

    @Override
    public void onOpen() {
        // No-op
    }

    @Override
    public void onClose(CloseCode closeCode, String message) {
        // No-op
    }

    @Override
    public void onTextMessage(String text) {
        // The text is never inspected, so any text message, even an empty one, counts as activity.
        session.extendSession();
    }

    @Override
    public void onRawTextMessage(byte[] bytes) {
        // No-op
    }

    @Override
    public void onBinaryMessage(byte[] bytes) {
        // No-op
    }
}
