// Stand-in for Google Tag Manager's rate limiter interface (not served here).
package com.google.tagmanager;

interface RateLimiter {
    boolean tryAcquire();
}
