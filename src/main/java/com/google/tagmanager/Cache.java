package com.google.tagmanager;

/**
 * Key-value cache; createCache chooses the implementation by API level.
 */
abstract interface Cache<K, V>
{
    public abstract void put(K key, V value);

    public abstract V get(K key);
}
