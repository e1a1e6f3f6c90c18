package com.google.tagmanager;

/**
 * Both methods run while holding the container's lock.
 */
public abstract interface ContainerLoadListener
{
    public abstract void onContainerLoaded(Container container, ContainerSource containerSource);

    public abstract void onContainerFailed(Container container, ContainerSource containerSource);
}
