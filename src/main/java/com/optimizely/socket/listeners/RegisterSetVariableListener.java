/*
 * On every text frame, whatever its content, sends the orientation through the ScreenCapture and
 * then starts capturing. Open and close are ignored, and raw-text or binary frames throw.
 */
package com.optimizely.socket.listeners;

import android.support.annotation.NonNull;
import com.optimizely.network.ScreenCapture;
import com.optimizely.network.websocket.CloseCode;
import com.optimizely.network.websocket.WebSocketListener;

public final class RegisterSetVariableListener implements WebSocketListener {

    /**
     * The ScreenCapture that both calls in onTextMessage act on, fixed at construction.
     */
    @NonNull
    private final ScreenCapture registry;

    public RegisterSetVariableListener(@NonNull ScreenCapture registry) {
        this.registry = registry;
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
    public void onTextMessage(@NonNull String text) {
        // Orientation is sent first, then capture starts, and each further text message repeats
        // both calls.
        registry.sendOrientationChange(true);
        registry.startCapture();
    }

    @Override
    public void onRawTextMessage(byte[] bytes) {
        throw new UnknownError("RegisterSetVariableListener doesn't support onRawTextMessage");
    }

    @Override
    public void onBinaryMessage(byte[] bytes) {
        throw new UnknownError("RegisterSetVariableListener doesn't support onBinaryMessage");
    }
}
