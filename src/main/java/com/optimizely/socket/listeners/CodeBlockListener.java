/*
 * Asks the shared CodeBlockRunner to refresh its blocks whenever a text frame arrives, whatever
 * the frame says. Open and close events are ignored, and raw-text or binary frames are rejected by
 * throwing.
 */
package com.optimizely.socket.listeners;

import android.support.annotation.NonNull;
import com.optimizely.codeblocks.CodeBlockRunner;
import com.optimizely.network.websocket.CloseCode;
import com.optimizely.network.websocket.WebSocketListener;

/**
 * {@link WebSocketListener} that refreshes code blocks on each text message.
 */
public final class CodeBlockListener implements WebSocketListener {

    /**
     * Supplied once at construction and used for every incoming text message.
     */
    @NonNull
    private final CodeBlockRunner blockRunner;

    public CodeBlockListener(@NonNull CodeBlockRunner blockRunner) {
        this.blockRunner = blockRunner;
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
        blockRunner.refreshBlocks();
    }

    @Override
    public void onRawTextMessage(byte[] bytes) {
        // UnknownError is an Error, not an Exception, so handlers that only catch Exception will
        // not stop it.
        throw new UnknownError("CodeBlockListener doesn't support onRawTextMessage");
    }

    @Override
    public void onBinaryMessage(byte[] bytes) {
        throw new UnknownError("CodeBlockListener doesn't support onBinaryMessage");
    }
}
