/*
 * ModuleConfig whose attach and detach ignore every event, for hosts that need no module handling.
 */
package pl.ixdavia.android.common.base.module.config;

import pl.ixdavia.android.common.base.module.model.ModuleEvent;

public final class DefaultModuleConfig implements ModuleConfig {

    @Override
    public final void attach(ModuleEvent event) {

    }

    @Override
    public final void detach(ModuleEvent event) {

    }

}
