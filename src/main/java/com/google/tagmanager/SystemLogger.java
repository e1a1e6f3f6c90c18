/*
 * Logger whose every logging method discards its message; it only reports a fixed level.
 */
package com.google.tagmanager;

final class SystemLogger implements Logger {
    /**
     * Fixed at ERROR; no method here changes it.
     */
    private int logLevel = LogLevels.ERROR;

    @Override // com.google.tagmanager.Logger
    public final void v(String message) {
    }

    @Override // com.google.tagmanager.Logger
    public final void v(String message, Throwable throwable) {
    }

    @Override // com.google.tagmanager.Logger
    public final void e(String message) {
    }

    @Override // com.google.tagmanager.Logger
    public final void e(String message, Throwable throwable) {
    }

    @Override // com.google.tagmanager.Logger
    public final void i(String message) {
    }

    @Override // com.google.tagmanager.Logger
    public final void w(String message) {
    }

    @Override // com.google.tagmanager.Logger
    public final void d(String message) {
    }

    @Override // com.google.tagmanager.Logger
    public final int getLogLevel() {
        return this.logLevel;
    }
}
