/*
 * Callback that receives the container once an open request completes or times out.
 */
package com.google.tagmanager;

public interface ContainerNotifier {
    void onContainerAvailable(Container container);
}
