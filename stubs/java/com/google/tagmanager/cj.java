// Stand-in for Google Tag Manager's load failure codes (shrunk name cj; not served here):
// not available, I/O error, server error.
package com.google.tagmanager;

final class cj {
    static final int aSg = 1;
    static final int aSh = 2;
    static final int aSi = 3;

    static int[] Cd() {
        return new int[] {aSg, aSh, aSi};
    }
}
