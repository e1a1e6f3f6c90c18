// Stand-in for Google Tag Manager's logger interface (not served here).
package com.google.tagmanager;

interface Logger {
    void v(String message);

    void v(String message, Throwable throwable);

    void e(String message);

    void e(String message, Throwable throwable);

    void i(String message);

    void w(String message);

    void d(String message);

    int getLogLevel();
}
