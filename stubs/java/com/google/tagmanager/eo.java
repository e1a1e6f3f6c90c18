// Stand-in for Google Tag Manager's invalid-resource error (shrunk name eo; not served here).
package com.google.tagmanager;

final class eo extends Exception {
    eo(String message) {
        super(message);
    }
}
