package pl.ixdavia.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The place where Allegro REST API modules are registered in a "plugin" style.
 * <p>
 * Example modules: {@link pl.ixdavia.api.json.OfferModules}.
 */
public final class ModuleRegistry {

    /**
     * Creates new module registry with the collection of
     * {@link pl.ixdavia.api.ModuleProvider}'s specifying installed modules.
     *
     * @param moduleProviders module providers to be installed
     * @return {@link ModuleRegistry} instance having the installed modules collection
     */
    public static ModuleRegistry of(ModuleProvider... moduleProviders) {
        // Providers are asked for their modules once, here; entries a provider returns afterwards
        // are not picked up.
        return new ModuleRegistry(Arrays.asList(moduleProviders));
    }

    private List<TypedValue> modules = new ArrayList<TypedValue>();

    private ModuleRegistry(List<ModuleProvider> moduleProviders) {
        collectModules(moduleProviders);
    }

    /**
     * Returns the live list, not a copy, so edits by callers change the registry.
     */
    public final List<TypedValue> modules() {
        return modules;
    }

    private void collectModules(List<ModuleProvider> moduleProviders) {
        // No duplicate check: two entries for one type both stay, in provider order.
        for (ModuleProvider provider : moduleProviders)
            modules.addAll(provider.modules());
    }
}
