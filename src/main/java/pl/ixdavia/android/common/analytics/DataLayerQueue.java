/*
 * Buffers Tag Manager data-layer maps until the container named by the code has opened, then
 * pushes them in arrival order. The constructor starts the open with this object as the notifier.
 * push either sends at once or queues the map, and onContainerAvailable drains the queue. Each
 * send is followed by a reset push that sets every DataLayerKey to null.
 */
package pl.ixdavia.android.common.analytics;

import android.content.Context;

import com.google.tagmanager.Container;
import com.google.tagmanager.ContainerNotifier;
import com.google.tagmanager.ContainerOpener;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.OpenType;
import com.google.tagmanager.TagManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Simulates queue for Tag Manager events.
 */
public final class DataLayerQueue implements ContainerNotifier {

  /**
   * Static, so once any instance has received a container, push on every instance sends directly.
   */
  private static Container container;
  private TagManager tagManager;
  private List<Map<Object, Object>> pendingEvents;

  public DataLayerQueue(final Context context, final String code) {
    tagManager = TagManager.getInstance(context);
    pendingEvents = new LinkedList<>();
    ContainerOpener.open(tagManager, code, OpenType.TYPE_SAVED, null, this);
  }

  public final void push(final Map<Object, Object> eventData) {
    if (container != null) {
      sendToContainer(eventData);
    } else {
      pendingEvents.add(eventData);
    }
  }

  @Override
  public final void onContainerAvailable(final Container c) {
    container = c;
    for (final Map<Object, Object> pendingEvent : pendingEvents) {
      sendToContainer(pendingEvent);
    }
    // From here on push never queues, because container is non-null.
    pendingEvents.clear();
  }

  private void sendToContainer(final Map<Object, Object> eventData) {
    final DataLayer dataLayer = tagManager.getDataLayer();
    dataLayer.push(eventData);
    // Clears all known keys so values do not leak into the next event
    final Map<Object, Object> emptyEventData = new HashMap<>();
    for (final DataLayerKey key : DataLayerKey.values()) {
      emptyEventData.put(key.getName(), null);
    }
    dataLayer.push(emptyEventData);
  }
}
