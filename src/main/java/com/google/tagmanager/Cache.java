package com.google.tagmanager;

/**
 * Key-value cache; createCache chooses the implementation by API level.
 */
abstract interface Cache<K, V>
{
    public abstract void put(K paramK, V paramV);

    public abstract V get(K paramK);
}
