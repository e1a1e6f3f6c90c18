/*
 * Weighs a cache entry against the limit given to CacheFactory.createCache.
 */
package com.google.tagmanager;

public interface SizeCalculator<K, V>
{
    int sizeOf(K key, V value);
}
