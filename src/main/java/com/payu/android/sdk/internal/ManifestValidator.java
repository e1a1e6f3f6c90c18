/*
 * Checks at runtime that the app manifest declares what the payment configuration needs, throwing
 * IllegalConfigurationException at the first problem. verifyServices resolves an explicit Intent
 * for each configured service class through the PackageManager. It then hands the activity configs
 * to verifyActivities, which does the same for each activity and, for enabled ones, also asks the
 * ActivityThemeChecker whether the activity uses a translucent theme.
 */
package com.payu.android.sdk.internal;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.payu.android.sdk.payment.configuration.IllegalConfigurationException;
import com.payu.android.sdk.payment.service.PaymentEntrypointService;

import java.util.List;

public final class ManifestValidator {

    private final PaymentConfiguration configuration;
    private final ActivityThemeChecker context;

    public ManifestValidator(ActivityThemeChecker context, PaymentConfiguration configuration) {
        this.configuration = configuration;
        this.context = context;
    }

    /**
     * Empty lists pass without any lookup, and services are checked before activities.
     */
    public final void verifyServices() {
        for (Class<? extends Service> serviceClass : configuration.getServiceClasses()) {
            Intent intent = new Intent(context.context, serviceClass);
            // An empty result means no service declaration matched this class.
            if (context.context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                throw new IllegalConfigurationException(PaymentEntrypointService.class.getSimpleName()
                        + " is not registered in AndroidManifest.xml, check Javadoc for more details");
            }
        }
        verifyActivities(configuration.getActivityConfigs());
    }

    private void verifyActivities(List<ActivityLaunchConfig> configs) {
        for (ActivityLaunchConfig config : configs) {
            Class activityClass = config.activityClass;
            Intent intent = new Intent(context.context, activityClass);
            if (context.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                throw new IllegalConfigurationException(activityClass
                        + " is not registered in AndroidManifest.xml, check Javadoc for more details");
            }
            // Disabled configs only need to be declared; only enabled ones get the theme check.
            if (config.enabled) {
                if (!context.isTranslucent(activityClass, android.R.style.Theme_Translucent)) {
                    throw new IllegalConfigurationException(activityClass.getSimpleName()
                            + " is not registered with correct theme, check Javadoc for more details");
                }
            }
        }
    }
}
