// Stand-in for Google Tag Manager's hit store interface (not served here).
package com.google.tagmanager;

interface HitStore {
    void store(String url);
}
