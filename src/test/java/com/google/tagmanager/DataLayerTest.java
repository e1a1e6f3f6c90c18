/*
 * Plain JUnit tests of DataLayer. Pushes merge into one model in which dotted keys address nested
 * paths, and a push made from inside a listener is queued until the current push's listeners
 * finish.
 */
package com.google.tagmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class DataLayerTest {
    @Test
    public void pushedValuesMergeIntoTheModel() {
        DataLayer dataLayer = new DataLayer();
        dataLayer.push(DataLayer.mapOf("event", "view", "product.id", "42", "list", Arrays.asList(1, 2, 3)));
        dataLayer.push(DataLayer.mapOf("product.name", "Lamp", "list", Arrays.asList(9, DataLayer.DO_NOT_MERGE)));
        assertEquals("view", dataLayer.get("event"));
        assertEquals("42", dataLayer.get("product.id"));
        assertEquals("Lamp", dataLayer.get("product.name"));
        // Lists merge by index: [1, 2, 3] followed by [9, DO_NOT_MERGE] gives [9, 2, 3], so index
        // 0 is overwritten and indexes 1 and 2 keep their earlier values.
        assertEquals(Arrays.asList(9, 2, 3), dataLayer.get("list"));
        // event holds a string, so the path event.name finds nothing.
        assertNull(dataLayer.get("event.name"));
        // Pushing null for a key makes a later get of that key return null.
        dataLayer.push(DataLayer.mapOf("event", null));
        assertNull(dataLayer.get("event"));
    }

    @Test
    public void pushesFromAListenerAreQueuedInOrder() {
        final DataLayer dataLayer = new DataLayer();
        final StringBuilder order = new StringBuilder();
        dataLayer.addListener(map -> {
            order.append(map.get("step"));
            if ("1".equals(map.get("step"))) {
                dataLayer.push(DataLayer.mapOf("step", "2"));
                order.append("-");
            }
        });
        dataLayer.push(DataLayer.mapOf("step", "1"));
        // "1-2" shows that the nested push was dispatched only after the listener returned;
        // dispatching it at once would have produced "12-".
        assertEquals("1-2", order.toString());
    }
}
