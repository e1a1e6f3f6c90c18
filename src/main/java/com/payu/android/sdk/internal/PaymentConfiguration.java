/*
 * Supplies the service classes and activity launch configs that ManifestValidator checks against
 * the manifest.
 */
package com.payu.android.sdk.internal;

import android.app.Service;

import java.util.List;

public interface PaymentConfiguration {

    List<Class<? extends Service>> getServiceClasses();

    List<ActivityLaunchConfig> getActivityConfigs();
}
