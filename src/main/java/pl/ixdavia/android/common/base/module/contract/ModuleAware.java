package pl.ixdavia.android.common.base.module.contract;

import pl.ixdavia.android.common.base.module.model.ModuleEvent;

/**
 * A component that takes part in a module: it is attached to the module's config while it lives.
 */
public interface ModuleAware extends ModuleEvent {
}
