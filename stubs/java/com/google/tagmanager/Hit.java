// Stand-in for Google Tag Manager's stored hit (not served here): a URL and when it was stored.
package com.google.tagmanager;

final class Hit {
    final String url;
    final long timeMillis;

    Hit(String url, long timeMillis) {
        this.url = url;
        this.timeMillis = timeMillis;
    }
}
