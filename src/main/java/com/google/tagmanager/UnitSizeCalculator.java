/*
 * Sizes every entry as 1, so a cache's limit acts as a maximum entry count.
 */
package com.google.tagmanager;

final class UnitSizeCalculator
    implements SizeCalculator
{
    final CacheFactory factory;

    UnitSizeCalculator(CacheFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public final int sizeOf(Object key, Object value)
    {
        return 1;
    }
}
