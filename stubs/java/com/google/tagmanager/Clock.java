// Stand-in for Google Tag Manager's time source (not served here).
package com.google.tagmanager;

interface Clock {
    long currentTimeMillis();
}
