/*
 * Callbacks Container invokes when a saved or network load succeeds or fails.
 */
package com.google.tagmanager;

public interface ContainerLoadListener
{
    void onContainerLoaded(Container container, ContainerSource containerSource);

    void onContainerFailed(Container container, ContainerSource containerSource);
}
