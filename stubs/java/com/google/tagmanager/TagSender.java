// Stand-in for Google Tag Manager's hit sender interface (not served here).
package com.google.tagmanager;

interface TagSender {
    boolean sendUrl(String url);
}
