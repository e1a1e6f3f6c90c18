/*
 * Connects a module host to its registered controller. The constructor takes the module registry
 * from the application and looks up the controller by the host's module name. Listener calls are
 * passed on to that controller and silently ignored when no module matched.
 */
package pl.ixdavia.routing;

import android.app.Application;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.android.common.base.module.config.ModuleConfig;
import pl.ixdavia.android.common.base.module.feature.ModuleListener;
import pl.ixdavia.routing.module.ModuleController;

public final class ModuleBridge implements ModuleConfig {

    private final ModuleController module;
    private final ModuleRegistry registry;

    public ModuleBridge(Application application, ModuleHost moduleHost) {
        // Throws ClassCastException if the application does not implement
        // ApplicationComponentProvider.
        registry = ((ApplicationComponentProvider) application).getComponent();
        module = registry.findModule(moduleHost);
    }

    @Override
    public void addListener(ModuleListener listener) {
        if (module != null) {
            module.addListener(listener);
        }
    }

    @Override
    public void removeListener(ModuleListener moduleListener) {
        if (module != null) {
            module.removeListener(moduleListener);
        }
    }
}
