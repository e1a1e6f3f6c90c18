package com.google.tagmanager;

import android.os.Build;

final class CacheFactory<K, V>
{
    /**
     * Default sizer: every entry counts as one.
     */
    final SizeCalculator<K, V> sizer = new UnitSizeCalculator(this);

    public CacheFactory()
    {
    }

    public final Cache<K, V> createCache(int maxsize, SizeCalculator<K, V> sizer)
    {
        // Below API 12 this gives SimpleLruCache, otherwise PlatformLruCache; both get the requested limit.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1 ? new SimpleLruCache<K, V>(maxsize, sizer) : new PlatformLruCache<K, V>(maxsize, sizer);
    }
}
