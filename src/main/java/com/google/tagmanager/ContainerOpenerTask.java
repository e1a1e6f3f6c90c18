/*
 * Timeout task: when the timer fires it logs and delivers whatever container the opener holds at
 * that moment, and does nothing if a load already delivered.
 */
package com.google.tagmanager;

import java.util.TimerTask;

final class ContainerOpenerTask extends TimerTask {
    final ContainerOpener opener;

    ContainerOpenerTask(ContainerOpener containerOpener) {
        this.opener = containerOpener;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Log.i("Timer expired.");
        this.opener.notifyListeners(this.opener.container);
    }
}
