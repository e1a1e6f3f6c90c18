/*
 * Wall-clock time source that ContainerOpener uses to measure how long a load has taken before its
 * timeout.
 */
package com.google.tagmanager;

final class OpenerClock implements Clock {
    final ContainerOpener opener;

    OpenerClock(ContainerOpener containerOpener) {
        this.opener = containerOpener;
    }

    @Override // com.google.tagmanager.Clock
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
