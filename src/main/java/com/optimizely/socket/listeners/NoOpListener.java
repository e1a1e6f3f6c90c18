/*
 * Fills the listener role with handlers that do nothing, so it can be registered where a listener
 * is required but no reaction is wanted.
 */
package com.optimizely.socket.listeners;

import com.optimizely.network.websocket.CloseCode;
import com.optimizely.network.websocket.WebSocketListener;

/**
 * {@link WebSocketListener} that ignores all events.
 */
public final class NoOpListener implements WebSocketListener {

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
        // No-op
    }

    /**
     * Unlike the other listeners in this package, raw-text frames are swallowed here rather than
     * rejected with an error.
     */
    @Override
    public void onRawTextMessage(byte[] bytes) {
        // No-op
    }

    @Override
    public void onBinaryMessage(byte[] bytes) {
        // No-op
    }
}
