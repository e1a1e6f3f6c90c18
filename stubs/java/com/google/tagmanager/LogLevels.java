// Stand-in for Google Tag Manager's log levels (not served here).
package com.google.tagmanager;

final class LogLevels {
    static final int VERBOSE = 2;
    static final int DEBUG = 3;
    static final int INFO = 4;
    static final int WARNING = 5;
    static final int ERROR = 6;
}
