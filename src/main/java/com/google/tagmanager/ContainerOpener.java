/*
 * Opens a container by id and hands it to a notifier, either at once from an already saved
 * container or after a load or a timeout, whichever comes first. open() checks its arguments, then
 * under the class lock either registers the notifier in a shared per-id waiting list and starts a
 * load, joins an existing list, or takes the saved container. The load listener and a one-shot
 * daemon timer both call notifyListeners, whose notified flag lets only the first of them deliver.
 * Delivery removes the id's list, so a later open starts afresh.
 */
package com.google.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ContainerOpener {
    /**
     * Notifiers waiting per container id while a load is in flight; guarded by the ContainerOpener
     * class monitor, and an id's entry lasts from the start of a load until its first delivery.
     */
    private static final Map<String, List<ContainerNotifier>> openers = new HashMap();
    private boolean notified;
    /**
     * Volatile because the timer thread reads it in ContainerOpenerTask while open() assigns it on
     * the caller's thread.
     */
    volatile Container container;
    private ContainerNotifier notifier;
    private final SettingsProvider tagManager;
    private Clock clock = new OpenerClock(this);
    private final String containerId;
    private final long timeoutMillis;

    private ContainerOpener(SettingsProvider settingsProvider, String containerId, Long timeoutMillis, ContainerNotifier containerNotifier) {
        this.tagManager = settingsProvider;
        this.containerId = containerId;
        // Null falls back to 2000 ms and smaller values are raised to 1; for example 0 becomes 1
        // and 500 stays 500.
        this.timeoutMillis = timeoutMillis != null ? Math.max(1L, timeoutMillis) : 2000L;
        this.notifier = containerNotifier;
    }

    public static void open(SettingsProvider settingsProvider, String containerId, int openType, Long timeoutMillis, ContainerNotifier containerNotifier) {
        ContainerSource containerSource;
        if (settingsProvider == null) {
            throw new NullPointerException("TagManager cannot be null.");
        }
        if (containerId == null) {
            throw new NullPointerException("ContainerId cannot be null.");
        }
        // Zero is rejected as a missing open type; TYPE_NETWORK selects the network source and any
        // other value, such as TYPE_SAVED, the saved one.
        if (openType == 0) {
            throw new NullPointerException("OpenType cannot be null.");
        }
        if (containerNotifier == null) {
            throw new NullPointerException("Notifier cannot be null.");
        }
        ContainerOpener containerOpener = new ContainerOpener(settingsProvider, containerId, timeoutMillis, containerNotifier);
        if (openType == OpenType.TYPE_NETWORK) {
            containerSource = ContainerSource.NETWORK;
        } else {
            containerSource = ContainerSource.SAVED;
        }
        long currentTimeMillis = containerOpener.clock.currentTimeMillis();
        boolean available;
        synchronized (ContainerOpener.class) {
            containerOpener.container = containerOpener.tagManager.getSavedContainer(containerOpener.containerId);
            if (containerOpener.container == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(containerOpener.notifier);
                // Clearing the field hands the notifier over to the shared list, so it is reached
                // only through notifyListeners.
                containerOpener.notifier = null;
                openers.put(containerOpener.containerId, arrayList);
                // a saved container is only accepted if it was fetched within the last 12 hours
                containerOpener.container = containerOpener.tagManager.load(containerOpener.containerId, containerSource == ContainerSource.SAVED ? new SavedContainerListener(containerOpener) : new AgedContainerListener(containerOpener, currentTimeMillis - 43200000L));
                available = false;
            } else {
                // Another opener is already loading this id, so this notifier joins its list and
                // is delivered by that opener; no timer is started here.
                List<ContainerNotifier> list = openers.get(containerOpener.containerId);
                if (list != null) {
                    list.add(containerOpener.notifier);
                    containerOpener.notifier = null;
                    return;
                }
                available = true;
            }
        }
        // The saved container is delivered on the calling thread, outside the class lock.
        if (available) {
            containerOpener.notifier.onContainerAvailable(containerOpener.container);
            containerOpener.notifier = null;
            return;
        }
        // A daemon timer, so it does not keep the process alive, and it is cancelled after its
        // single run so its thread ends.
        final Timer timer = new Timer("ContainerOpener", true);
        final ContainerOpenerTask task = new ContainerOpenerTask(containerOpener);
        // The delay subtracts time already spent in open(): with the default 2000 ms and 300 ms
        // spent loading, the task fires after 1700 ms, and never sooner than 1 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, Math.max(1L, containerOpener.timeoutMillis - (containerOpener.clock.currentTimeMillis() - currentTimeMillis)));
    }

    /**
     * Only the first call per opener delivers, whether it comes from the load listener or the
     * timer; later calls, such as a timer firing after a load, do nothing. The list is removed
     * under the class lock but notifiers run outside it, holding only this opener's monitor.
     */
    final synchronized void notifyListeners(Container container) {
        List<ContainerNotifier> remove;
        if (!this.notified) {
            synchronized (ContainerOpener.class) {
                remove = openers.remove(this.containerId);
            }
            if (remove != null) {
                for (ContainerNotifier containerNotifier : remove) {
                    containerNotifier.onContainerAvailable(container);
                }
            }
            this.notified = true;
        }
    }
}
