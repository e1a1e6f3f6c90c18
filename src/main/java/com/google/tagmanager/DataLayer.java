/*
 * Holds a nested key-value model that callers update by pushing maps whose dotted keys become
 * nested paths, and read back by dotted path. push() serialises updates with a reentrant lock and
 * a queue, so pushes made from listener callbacks on the same thread are applied after the current
 * one instead of recursively. Each applied map is deep-merged into the model and then handed, as
 * pushed, to every registered listener.
 */
package com.google.tagmanager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class DataLayer {
    /**
     * Held for the whole drain in push(), so listeners run while it is held and pushes from other
     * threads wait.
     */
    private final ReentrantLock lock;
    /**
     * Root of the nested model; every read and merge synchronises on it.
     */
    private final Map<Object, Object> model;
    /**
     * Maps pushed but not yet applied; only the outermost push on a thread drains it.
     */
    private final LinkedList<Map<Object, Object>> pendingPushes;
    // list entries equal to this marker leave the existing value in place when merging
    public static final Object DO_NOT_MERGE = new Object();
    /**
     * Used as a concurrent set of listeners; the Integer value carries no meaning and adding the
     * same listener twice keeps one entry.
     */
    private final ConcurrentHashMap<DataLayerListener, Integer> listeners = new ConcurrentHashMap<>();

    DataLayer() {
        this.model = new HashMap();
        this.lock = new ReentrantLock();
        this.pendingPushes = new LinkedList<>();
    }

    public final void push(Map<Object, Object> map) {
        int i = 0;
        this.lock.lock();
        try {
            this.pendingPushes.offer(map);
            // A hold count of 1 means this push was not made from inside a listener during an
            // outer drain; nested pushes only enqueue and are applied by the outer loop in arrival
            // order.
            if (this.lock.getHoldCount() == 1) {
                Map<Object, Object> poll = this.pendingPushes.poll();
                while (true) {
                    if (poll == null) {
                        break;
                    }
                    applyUpdate(poll);
                    i++;
                    // The 501st applied update trips this check: the queue is dropped and the
                    // exception reaches the outermost caller, with all earlier updates already
                    // merged.
                    if (i > 500) {
                        this.pendingPushes.clear();
                        throw new RuntimeException("Seems like an infinite loop of pushing to the data layer");
                    }
                    poll = this.pendingPushes.poll();
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    private void applyUpdate(Map<Object, Object> map) {
        synchronized (this.model) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                HashMap hashMap = new HashMap();
                // A dotted key becomes nested maps, so "a.b" with value 1 becomes {a={b=1}}, which
                // is then merged so sibling keys under a survive; a null key throws from toString.
                String[] split = key.toString().split("\\.");
                Map map2 = hashMap;
                for (int i = 0; i < split.length - 1; i++) {
                    HashMap hashMap2 = new HashMap();
                    map2.put(split[i], hashMap2);
                    map2 = hashMap2;
                }
                map2.put(split[split.length - 1], value);
                mergeMaps(hashMap, this.model);
            }
        }
        // Listeners get the original pushed map, not the expanded form, and are called after the
        // model monitor is released.
        notifyListeners(map);
    }

    public final Object get(String key) {
        synchronized (this.model) {
            // Returns the stored object itself, not a copy; with model {a={b=1}}, "a.b" gives 1,
            // while "a.c" and "a.b.c" give null because the walk meets a missing key or a non-map.
            String[] split = key.split("\\.");
            int length = split.length;
            Object current = this.model;
            for (int i = 0; i < length; i++) {
                String part = split[i];
                if (!(current instanceof Map)) {
                    current = null;
                    break;
                }
                current = ((Map) current).get(part);
                if (current == null) {
                    current = null;
                    break;
                }
            }
            return current;
        }
    }

    public static Map<Object, Object> mapOf(Object... objects) {
        // Arguments alternate key, value; a repeated key keeps its last value.
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("expected even number of key-value pairs");
        }
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            map.put(objects[i], objects[i + 1]);
        }
        return map;
    }

    final void addListener(DataLayerListener dataLayerListener) {
        this.listeners.put(dataLayerListener, 0);
    }

    private void notifyListeners(Map<Object, Object> map) {
        // viewed as AbstractMap so keySet() returns a plain Set
        for (DataLayerListener dataLayerListener : ((AbstractMap<DataLayerListener, Integer>) this.listeners).keySet()) {
            dataLayerListener.onDataPushed(map);
        }
    }

    private void mergeMaps(Map<Object, Object> source, Map<Object, Object> target) {
        for (Object key : source.keySet()) {
            Object value = source.get(key);
            // A list or map in the source is merged into a fresh container when the target holds
            // another type there, so pushed lists and maps are copied rather than stored; anything
            // else, including null and DO_NOT_MERGE, simply overwrites.
            if (value instanceof List) {
                if (!(target.get(key) instanceof List)) {
                    target.put(key, new ArrayList());
                }
                mergeLists((List) value, (List) target.get(key));
            } else if (value instanceof Map) {
                if (!(target.get(key) instanceof Map)) {
                    target.put(key, new HashMap());
                }
                mergeMaps((Map) value, (Map) target.get(key));
            } else {
                target.put(key, value);
            }
        }
    }

    private void mergeLists(List<Object> source, List<Object> target) {
        // The target is padded with nulls to the source length and never shortened; merging [9,
        // DO_NOT_MERGE] into [1, 2, 3] gives [9, 2, 3].
        while (target.size() < source.size()) {
            target.add(null);
        }
        for (int i = 0; i < source.size(); i++) {
            Object value = source.get(i);
            if (value instanceof List) {
                if (!(target.get(i) instanceof List)) {
                    target.set(i, new ArrayList());
                }
                mergeLists((List) value, (List) target.get(i));
            } else if (value instanceof Map) {
                if (!(target.get(i) instanceof Map)) {
                    target.set(i, new HashMap());
                }
                mergeMaps((Map) value, (Map) target.get(i));
            } else if (value != DO_NOT_MERGE) {
                target.set(i, value);
            }
        }
    }
}
