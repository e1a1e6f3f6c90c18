/*
 * Module named "myAllegro"; getDelegate returns a new DefaultModuleConfig on each call.
 */
package pl.ixdavia.my;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.android.common.base.module.config.DefaultModuleConfig;
import pl.ixdavia.android.common.base.module.config.ModuleConfig;

public final class MyAllegroModule implements ModuleHost {

    @Override
    public final String getModuleName() {
        return "myAllegro";
    }

    @Override
    public final ModuleConfig getDelegate() {
        return new DefaultModuleConfig();
    }
}
