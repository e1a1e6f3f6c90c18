package com.google.tagmanager;

/**
 * getLogLevel always reports ERROR, because nothing in this class changes the level.
 */
final class SystemLogger implements Logger {
    private int logLevel = LogLevels.ERROR;

    @Override // com.google.tagmanager.Logger
    public final void v(String str) {
        int i = LogLevels.VERBOSE;
    }

    @Override // com.google.tagmanager.Logger
    public final void v(String str, Throwable throwable) {
        int i = LogLevels.VERBOSE;
    }

    @Override // com.google.tagmanager.Logger
    public final void e(String str) {
        int i = LogLevels.ERROR;
    }

    @Override // com.google.tagmanager.Logger
    public final void e(String str, Throwable throwable) {
        int i = LogLevels.ERROR;
    }

    @Override // com.google.tagmanager.Logger
    public final void i(String str) {
        int i = LogLevels.INFO;
    }

    @Override // com.google.tagmanager.Logger
    public final void w(String str) {
        int i = LogLevels.WARNING;
    }

    @Override // com.google.tagmanager.Logger
    public final void d(String str) {
        int i = LogLevels.DEBUG;
    }

    @Override // com.google.tagmanager.Logger
    public final int getLogLevel() {
        return this.logLevel;
    }
}
