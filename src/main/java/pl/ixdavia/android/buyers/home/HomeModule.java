/*
 * Describes the home module to the module system: its name is "home", and each call to getDelegate
 * returns a new DefaultModuleConfig. HomeFragment hands an instance to its ModuleSubscriber.
 */
package pl.ixdavia.android.buyers.home;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.android.common.base.module.config.DefaultModuleConfig;
import pl.ixdavia.android.common.base.module.config.ModuleConfig;

public final class HomeModule implements ModuleHost {
    
    @Override
    public final String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public final ModuleConfig getDelegate() {
        return new DefaultModuleConfig();
    }

    static final String MODULE_NAME = "home";
}
