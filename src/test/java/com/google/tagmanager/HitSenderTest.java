package com.google.tagmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HitSenderTest {
    @Test
    public void hitsAreStoredUntilTheRateLimitRejectsThem() {
        TagSender sender = HitSender.getInstance(null);
        boolean stored = true;
        for (int i = 0; i < 60; i++) {
            stored &= sender.sendUrl("https://example.test/hit?n=" + i);
        }
        assertTrue(stored);
        assertFalse(sender.sendUrl("https://example.test/hit?n=60"));
    }
}
