/*
 * Clock backed by System.currentTimeMillis; this class never reads the container it stores.
 */
package com.google.tagmanager;

final class ClockAdapter
    implements Clock
{
    final Container container;

    ClockAdapter(Container container)
    {
        this.container = container;
    }

    @Override
    public final long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }
}
