/*
 * Checks that a SnapshotHeader set on a CacheSnapshot returns the name, code and revision given to
 * its constructor unchanged.
 */
package com.app.core.cache.snapshot.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SnapshotHeaderTest {
    @Test
    public void headerKeepsWhatItIsGiven() {
        CacheSnapshot snapshot = new CacheSnapshot();
        snapshot.header = new SnapshotHeader("home", "h1", 7L);
        assertEquals("home", snapshot.header.name);
        assertEquals("h1", snapshot.header.code);
        assertEquals(7L, snapshot.header.revision);
    }
}
