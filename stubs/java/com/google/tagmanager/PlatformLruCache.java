// Stand-in for Google Tag Manager's LRU cache on API 12+ (not served here):
// android.util.LruCache weighed by the given SizeCalculator.
package com.google.tagmanager;

import android.util.LruCache;

final class PlatformLruCache<K, V> implements Cache<K, V> {
    private final LruCache<K, V> cache;

    PlatformLruCache(int maxSize, final SizeCalculator<K, V> sizer) {
        cache = new LruCache<K, V>(maxSize) {
            @Override
            protected int sizeOf(K key, V value) {
                return sizer.sizeOf(key, value);
            }
        };
    }

    @Override
    public void put(K key, V value) {
        cache.put(key, value);
    }

    @Override
    public V get(K key) {
        return cache.get(key);
    }
}
