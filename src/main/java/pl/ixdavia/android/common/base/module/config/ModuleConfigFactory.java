/*
 * Implemented by an Application annotated @EnableModuleConfig to create the module config for a
 * host.
 */
package pl.ixdavia.android.common.base.module.config;

import pl.ixdavia.android.common.base.module.ModuleHost;

public interface ModuleConfigFactory {

    ModuleConfig create(ModuleHost host);

}
