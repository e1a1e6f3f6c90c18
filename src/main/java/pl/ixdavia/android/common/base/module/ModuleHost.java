/*
 * Names a module and supplies the ModuleConfig that ApplicationModuleConfig falls back on.
 */
package pl.ixdavia.android.common.base.module;

import pl.ixdavia.android.common.base.module.config.ModuleConfig;

public interface ModuleHost {

    ModuleConfig getDelegate();

    String getModuleName();

}
