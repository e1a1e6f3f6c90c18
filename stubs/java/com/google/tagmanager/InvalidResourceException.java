// Stand-in for Google Tag Manager's invalid-resource error (not served here).
package com.google.tagmanager;

final class InvalidResourceException extends Exception {
    InvalidResourceException(String message) {
        super(message);
    }
}
