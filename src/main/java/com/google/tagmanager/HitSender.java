/*
 * Accepts tag URLs for sending, applying a rate limit and an optional wrapping redirect before
 * handing each URL to a hit store for later dispatch; a single shared instance is built lazily.
 */
package com.google.tagmanager;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class HitSender implements TagSender {
    private static HitSender instance;
    private static final Object LOCK = new Object();
    private HitStore hitStore;
    private RateLimiter rateLimiter;
    private String wrapperParam;
    private String wrapperUrl;

    private HitSender(Context context) {
        this(HitStoreFactory.create(context), new RateLimiterImpl());
    }

    private HitSender(HitStore hitStore, RateLimiter rateLimiter) {
        this.hitStore = hitStore;
        this.rateLimiter = rateLimiter;
    }

    public static TagSender getInstance(Context context) {
        TagSender tagSender;
        synchronized (LOCK) {
            // Created on the first call under LOCK; the Context of that first call builds the
            // store and later Contexts are ignored.
            if (instance == null) {
                instance = new HitSender(context);
            }
            tagSender = instance;
        }
        return tagSender;
    }

    @Override // com.google.tagmanager.TagSender
    public final boolean sendUrl(String url) {
        // A rate-limited URL is dropped, not queued, and false is returned.
        if (!this.rateLimiter.tryAcquire()) {
            Log.e("Too many urls sent too quickly with the TagManagerSender, rate limiting invoked.");
            return false;
        }
        // Wrapping applies only when both fields are set: the original URL is form-encoded into
        // one query parameter, so "a b&c" becomes "a+b%26c".
        if (this.wrapperUrl != null && this.wrapperParam != null) {
            try {
                url = this.wrapperUrl + "?" + this.wrapperParam + "=" + URLEncoder.encode(url, "UTF-8");
                Log.d("Sending wrapped url hit: " + url);
            } catch (UnsupportedEncodingException e) {
                Log.e("Error wrapping URL for testing.", e);
                return false;
            }
        }
        // True means the URL was stored, not that it reached a server.
        this.hitStore.store(url);
        return true;
    }
}
