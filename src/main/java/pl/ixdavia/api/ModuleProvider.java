package pl.ixdavia.api;

import java.util.List;

/**
 * Used in {@link ModuleRegistry} to define the installation of Allegro REST API modules in a
 * "plugin" style.
 * <p>
 * Example modules: {@link pl.ixdavia.api.json.OfferModules}.
 */
public interface ModuleProvider {
    /**
     * Each returned entry is appended, in order, to the registry's single list.
     */
    List<TypedValue> modules();
}
