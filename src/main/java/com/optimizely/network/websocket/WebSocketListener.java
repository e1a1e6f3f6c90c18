package com.optimizely.network.websocket;

/**
 * Receives what happens on the editor socket.
 */
public interface WebSocketListener {

    void onOpen();

    void onClose(CloseCode closeCode, String message);

    void onTextMessage(String text);

    void onRawTextMessage(byte[] bytes);

    void onBinaryMessage(byte[] bytes);
}
