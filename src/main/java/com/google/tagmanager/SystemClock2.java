package com.google.tagmanager;

/**
 * Wall-clock source that open() uses to measure how much of the timeout has elapsed.
 */
final class SystemClock2 implements Clock {
    final ContainerOpener opener;

    SystemClock2(ContainerOpener containerOpener) {
        this.opener = containerOpener;
    }

    @Override // com.google.tagmanager.Clock
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
