package pl.ixdavia.android.common.base.module.subscription;

import android.content.Context;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.android.common.base.module.config.ModuleConfig;
import pl.ixdavia.android.common.base.module.contract.ModuleAware;

/**
 * Attaches components to their module's config and detaches them again. The config is taken from
 * the host once, so the same config sees both calls.
 */
public final class ModuleSubscriber {

    private final Context context;

    private final ModuleConfig config;

    public ModuleSubscriber(final Context context, final ModuleHost host) {
        this.context = context;
        this.config = host.getDelegate();
    }

    public void register(final ModuleAware component) {
        config.attach(component);
    }

    public void unregister(final ModuleAware component) {
        config.detach(component);
    }
}
