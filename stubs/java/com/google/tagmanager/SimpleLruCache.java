// Stand-in for Google Tag Manager's LRU cache below API 12 (not served here):
// an access-ordered map that drops its oldest entries past the size limit.
package com.google.tagmanager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class SimpleLruCache<K, V> implements Cache<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(16, 0.75f, true);
    private final int maxSize;
    private final SizeCalculator<K, V> sizer;
    private int size;

    SimpleLruCache(int maxSize, SizeCalculator<K, V> sizer) {
        this.maxSize = maxSize;
        this.sizer = sizer;
    }

    @Override
    public synchronized void put(K key, V value) {
        V old = map.put(key, value);
        size += sizer.sizeOf(key, value) - (old == null ? 0 : sizer.sizeOf(key, old));
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<K, V> eldest = it.next();
            size -= sizer.sizeOf(eldest.getKey(), eldest.getValue());
            it.remove();
        }
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }
}
