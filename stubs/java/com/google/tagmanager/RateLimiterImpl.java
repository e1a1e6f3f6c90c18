// Stand-in for Google Tag Manager's rate limiter (not served here): a bucket of 60 tokens, one
// coming back every 2 seconds.
package com.google.tagmanager;

final class RateLimiterImpl implements RateLimiter {
    private static final int MAX_TOKENS = 60;
    private static final long MILLIS_PER_TOKEN = 2000L;
    private double tokens = MAX_TOKENS;
    private long lastRefill = System.currentTimeMillis();

    @Override
    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        tokens = Math.min(MAX_TOKENS, tokens + (now - lastRefill) / (double) MILLIS_PER_TOKEN);
        lastRefill = now;
        if (tokens >= 1) {
            tokens--;
            return true;
        }
        return false;
    }
}
