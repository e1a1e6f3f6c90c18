/*
 * Pushes the client's current device info back over the socket when the connection opens and again
 * after every text frame, ignoring the frame's content. Close events do nothing, and raw-text or
 * binary frames throw.
 */
package com.optimizely.socket.listeners;

import android.support.annotation.NonNull;
import com.optimizely.SdkClient;
import com.optimizely.network.websocket.CloseCode;
import com.optimizely.network.websocket.WebSocketListener;

/**
 * {@link WebSocketListener} that sends device info on open and on each text message.
 */
public final class DeviceInfoListener implements WebSocketListener {

    @NonNull
    private final SdkClient client;

    public DeviceInfoListener(@NonNull SdkClient client) {
        this.client = client;
    }

    @Override
    public void onOpen() {
        // Sending on open means the peer gets device info before any message has been received.
        client.getDeviceInfo().send();
    }

    @Override
    public void onClose(CloseCode closeCode, String message) {
        // No-op
    }

    @Override
    public void onTextMessage(String text) {
        client.getDeviceInfo().send();
    }

    @Override
    public void onRawTextMessage(byte[] bytes) {
        // Thrown as an Error rather than an Exception, so catch blocks for Exception pass it on.
        throw new UnknownError("DeviceInfoListener doesn't support onRawTextMessage");
    }

    @Override
    public void onBinaryMessage(byte[] bytes) {
        throw new UnknownError("DeviceInfoListener doesn't support onBinaryMessage");
    }
}
