package com.google.tagmanager;

/**
 * getLogLevel always reports ERROR, because nothing in this class changes the level.
 */
final class SystemLogger implements Logger {
    private int logLevel = LogLevels.ERROR;

    @Override // com.google.tagmanager.Logger
    public final void v(String str) {
    }

    @Override // com.google.tagmanager.Logger
    public final void v(String str, Throwable throwable) {
    }

    @Override // com.google.tagmanager.Logger
    public final void e(String str) {
    }

    @Override // com.google.tagmanager.Logger
    public final void e(String str, Throwable throwable) {
    }

    @Override // com.google.tagmanager.Logger
    public final void i(String str) {
    }

    @Override // com.google.tagmanager.Logger
    public final void w(String str) {
    }

    @Override // com.google.tagmanager.Logger
    public final void d(String str) {
    }

    @Override // com.google.tagmanager.Logger
    public final int getLogLevel() {
        return this.logLevel;
    }
}
