// Stand-in for Google Tag Manager's static log (not served here): hands each message to the
// package's SystemLogger.
package com.google.tagmanager;

final class Log {
    static Logger logger = new SystemLogger();

    static void e(String message) {
        logger.e(message);
    }

    static void e(String message, Throwable throwable) {
        logger.e(message, throwable);
    }

    static void w(String message) {
        logger.w(message);
    }

    static void i(String message) {
        logger.i(message);
    }

    static void d(String message) {
        logger.d(message);
    }
}
