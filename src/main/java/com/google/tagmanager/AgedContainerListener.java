/*
 * Handles load results for network-type opens, passing a container to the opener's waiting
 * notifiers only when it came from the network or was fetched after a cutoff time.
 */
package com.google.tagmanager;

final class AgedContainerListener implements ContainerLoadListener {
    final ContainerOpener opener;
    private final long minFetchTimeMillis;

    public AgedContainerListener(ContainerOpener containerOpener, long minFetchTimeMillis) {
        this.opener = containerOpener;
        this.minFetchTimeMillis = minFetchTimeMillis;
    }

    @Override // com.google.tagmanager.ContainerLoadListener
    public final void onContainerLoaded(Container container, ContainerSource containerSource) {
        if (containerSource == ContainerSource.NETWORK || this.minFetchTimeMillis < this.opener.container.getLastFetchTime()) {
            this.opener.notifyListeners(container);
        }
    }

    @Override // com.google.tagmanager.ContainerLoadListener
    public final void onContainerFailed(Container container, ContainerSource containerSource) {
        if (containerSource == ContainerSource.NETWORK) {
            this.opener.notifyListeners(container);
        }
    }
}
