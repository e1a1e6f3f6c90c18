/*
 * Keeps the list of module controllers and checks each one against the restrictions before storing
 * it; lookups scan that list by module name.
 */
package pl.ixdavia.routing;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.routing.module.ModuleController;

public final class ModuleRegistry {

    private final ModuleRestrictions restrictions;
    private final List<ModuleController> registeredModules = new ArrayList<ModuleController>();

    public ModuleRegistry(ModuleRestrictions restrictions) {
        this.restrictions = restrictions;
    }

    public void register(ModuleController module) {
        // Restrictions are checked first, so a duplicate name or an exceeded feature limit throws
        // before the module is added to the list. After a feature-limit failure, the restrictions
        // may already have recorded the module's name.
        restrictions.addModule(module);
        registeredModules.add(module);
    }

    // Returns the registered module whose name matches the host's module name.
    @Nullable
    public ModuleController findModule(ModuleHost host) {
        // A null host returns null without scanning. Duplicate names are rejected at registration,
        // so at most one module can match.
        if (host != null) {
            String moduleName = host.getModuleName();
            for (ModuleController module : registeredModules) {
                if (moduleName.equals(module.getModule().getModuleName())) {
                    return module;
                }
            }
        }
        return null;
    }

}
