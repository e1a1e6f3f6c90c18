/*
 * ModuleConfig that forwards attach and detach to a delegate chosen once in the constructor. When
 * the Application class carries @EnableModuleConfig, the application is cast to
 * ModuleConfigFactory and creates the delegate for the host; otherwise the host's own getDelegate
 * is used. The delegate may be null, in which case both calls do nothing.
 */
package pl.ixdavia.android.common.base.module.config;

import android.app.Activity;
import android.app.Application;

import pl.ixdavia.android.common.base.module.ModuleHost;
import pl.ixdavia.android.common.base.module.model.ModuleEvent;

public final class ApplicationModuleConfig implements ModuleConfig {

    private final ModuleConfig delegate;

    public ApplicationModuleConfig(Activity activity, ModuleHost host) {
        final Application application = activity.getApplication();
        final Class<? extends Application> applicationClass = application.getClass();
        if (applicationClass.isAnnotationPresent(EnableModuleConfig.class)) {
            final ModuleConfigFactory factory = (ModuleConfigFactory) application;
            this.delegate = factory.create(host);
        } else {
            this.delegate = host.getDelegate();
        }
    }

    @Override
    public final void attach(ModuleEvent event) {
        if (delegate != null) {
            delegate.attach(event);
        }
    }

    @Override
    public final void detach(ModuleEvent event) {
        if (delegate != null) {
            delegate.detach(event);
        }
    }

}
