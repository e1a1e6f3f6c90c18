/*
 * Robolectric test that the tracker from TrackerFactory delivers a hit by starting
 * EventIntentService. ListingConfigHolder is set up before the tracker is created and used, and
 * its config lambda returns the account id. The started intent must carry that id under accountId
 * and the event as a parcelable under event.
 */
package com.dordarex.android.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dordarex.android.tracker.config.ListingConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.ixdavia.cm.android.analytics.service.EventIntentService;

@RunWith(RobolectricTestRunner.class)
public class TrackerDispatchTest {
    @Test
    public void trackedEventsAreHandedToTheAnalyticsService() {
        Application app = RuntimeEnvironment.getApplication();
        ListingConfigHolder.setConfig(() -> "account-1");
        EventTracker tracker = new TrackerFactory().createTracker(app, null);
        tracker.track(TrackEvent.hitBuilder().setCategory("Offer").setAction("Click").setLabel("buy").build());
        // Robolectric records started services instead of running them, so the intent can be
        // inspected directly.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(EventIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("account-1", started.getStringExtra("accountId"));
        assertNotNull(started.getParcelableExtra("event"));
    }
}
