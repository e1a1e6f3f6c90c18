/*
 * Receives module events as they are attached and later detached.
 */
package pl.ixdavia.android.common.base.module.config;

import pl.ixdavia.android.common.base.module.model.ModuleEvent;

public interface ModuleConfig {

    void attach(ModuleEvent event);

    void detach(ModuleEvent event);

}
