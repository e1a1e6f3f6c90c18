/*
 * Identifies the listing module to the module host under the name "listing". Each getDelegate call
 * returns a newly created DefaultModuleConfig.
 */
package pl.ixdavia.android.buyers.listings;

import pl.ixdavia.android.common.base.module.config.DefaultModuleConfig;
import pl.ixdavia.android.common.base.module.config.ModuleConfig;
import pl.ixdavia.android.common.base.module.ModuleHost;

public final class ListingModule implements ModuleHost {

    @Override
    public String getModuleName() {
        return "listing";
    }

    @Override
    public ModuleConfig getDelegate() {
        return new DefaultModuleConfig();
    }
}
