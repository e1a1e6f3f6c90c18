// Stand-in for Google Tag Manager's load failure codes (not served here):
// not available, I/O error, server error.
package com.google.tagmanager;

final class LoadFailure {
    static final int NOT_AVAILABLE = 1;
    static final int IO_ERROR = 2;
    static final int SERVER_ERROR = 3;

    static int[] values() {
        return new int[] {NOT_AVAILABLE, IO_ERROR, SERVER_ERROR};
    }
}
