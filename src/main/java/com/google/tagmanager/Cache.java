/*
 * Key-value cache contract through which CacheFactory returns its LRU caches.
 */
package com.google.tagmanager;

interface Cache<K, V>
{
    void put(K key, V value);

    V get(K key);
}
