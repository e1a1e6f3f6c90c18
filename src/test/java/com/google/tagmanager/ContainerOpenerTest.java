/*
 * Robolectric test of ContainerOpener.open with a notifier that collects containers. The first
 * open, of TYPE_SAVED, reports nothing until the main looper is idled, and then reports once with
 * the same container TagManager returns as saved. A second open for the same id, though of network
 * type, reports at once with that same instance.
 */
package com.google.tagmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerOpenerTest {
    @Test
    public void openTellsTheNotifierOnceTheLoadEndsThenAtOnce() {
        TagManager tagManager = TagManager.getInstance(RuntimeEnvironment.getApplication());
        List<Container> got = new ArrayList<>();
        ContainerOpener.open(tagManager, "GTM-TEST", OpenType.TYPE_SAVED, null, got::add);
        assertEquals(0, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertNotNull(got.get(0));
        assertSame(got.get(0), tagManager.getSavedContainer("GTM-TEST"));
        ContainerOpener.open(tagManager, "GTM-TEST", OpenType.TYPE_NETWORK, null, got::add);
        assertEquals(2, got.size());
        assertSame(got.get(0), got.get(1));
    }
}
