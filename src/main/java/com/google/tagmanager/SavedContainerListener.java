/*
 * Handles load results for saved-type opens: any loaded container is delivered to the opener's
 * waiting notifiers regardless of its age or source.
 */
package com.google.tagmanager;

final class SavedContainerListener implements ContainerLoadListener {
    final ContainerOpener opener;

    public SavedContainerListener(ContainerOpener containerOpener) {
        this.opener = containerOpener;
    }

    @Override // com.google.tagmanager.ContainerLoadListener
    public final void onContainerLoaded(Container container, ContainerSource containerSource) {
        this.opener.notifyListeners(container);
    }

    @Override // com.google.tagmanager.ContainerLoadListener
    public final void onContainerFailed(Container container, ContainerSource containerSource) {
        if (containerSource == ContainerSource.NETWORK) {
            this.opener.notifyListeners(container);
        }
    }
}
