/*
 * Base class that pairs one module host with listeners and action lists. Subclasses supply the
 * initial actions by overriding configure.
 */
package pl.ixdavia.routing.module;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.android.common.base.module.event.ModuleListener;

public abstract class ModuleController {

    private final ModuleHost module;

    private final List<ModuleListener> listeners;

    private final ModuleList actions;

    private final ModuleList initialActions;

    public ModuleController(final ModuleHost module) {
        this.module = module;

        listeners = new ArrayList<>();

        actions = new ModuleList();

        initialActions = new ModuleList();

        // configure runs inside this constructor, so subclass fields are not yet assigned when it
        // is called. Overrides should only add to the list they receive.
        configure(initialActions);
    }

    public final void addListener(final ModuleListener listener) {
        // Duplicates are decided by equals, so adding the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final boolean removeListener(final ModuleListener listener) {
        // Returns false if the listener was not registered.
        return listeners.remove(listener);
    }

    public final ModuleHost getModule() {
        return module;
    }

    public final ModuleList getActions() {
        return actions;
    }

    protected abstract void configure(ModuleList list);
}
