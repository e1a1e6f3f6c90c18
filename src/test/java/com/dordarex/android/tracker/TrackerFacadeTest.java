/*
 * Plain JUnit tests of TrackerFacade and TrackEvent's builders. The facade holds one static
 * tracker. The first test installs a list's add method and checks that a screen event arrives with
 * its type and fields and survives a toBuilder round trip. The second checks that build() names
 * the missing required properties and that track() refuses to run while no tracker is installed.
 * The After method clears the tracker, so no test inherits another's.
 */
package com.dordarex.android.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class TrackerFacadeTest {
    @After
    public void reset() {
        TrackerFacade.setTracker(null);
    }

    @Test
    public void builtEventsReachTheInstalledTracker() {
        final List<TrackEvent> got = new ArrayList<>();
        TrackerFacade.setTracker(got::add);
        TrackerFacade.track(TrackEvent.screenBuilder().setCategory("Registration").setAction("Screen").setLabel("form").build());
        assertEquals(1, got.size());
        TrackEvent event = got.get(0);
        assertSame(EventType.SCREEN, event.getType());
        assertEquals("Registration", event.getCategory());
        assertEquals("form", event.toBuilder().build().getLabel());
    }

    @Test
    public void incompleteEventsAndAMissingTrackerAreRefused() {
        try {
            // Only the label is set, so the message names both category and action, in that order.
            TrackEvent.hitBuilder().setLabel("x").build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: category action", e.getMessage());
        }
        try {
            // This event is complete, so the exception comes from the facade finding no tracker.
            TrackerFacade.track(TrackEvent.hitBuilder().setCategory("c").setAction("a").build());
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Not initialized.", e.getMessage());
        }
    }
}
