package com.google.tagmanager;

/**
 * Reports how much one entry counts toward a cache's size limit.
 */
public abstract interface SizeCalculator<K, V>
{
    public abstract int sizeOf(K key, V value);
}
