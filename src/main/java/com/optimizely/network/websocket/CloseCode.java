package com.optimizely.network.websocket;

/**
 * Why the editor socket closed (the RFC 6455 close codes the SDK tells apart).
 */
public enum CloseCode {
    NORMAL(1000),
    GOING_AWAY(1001),
    PROTOCOL_ERROR(1002),
    ABNORMAL(1006);

    private final int code;

    CloseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
