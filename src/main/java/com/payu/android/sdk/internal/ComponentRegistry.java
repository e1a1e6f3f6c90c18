/*
 * Supplies the payment configuration: a fixed list of two activity launch configs, for
 * StrongAuthorizationActivity and AuthorizationActivity, and the service classes, which hold only
 * PaymentEntrypointService.
 */
package com.payu.android.sdk.internal;

import android.app.Service;

import com.google.common.collect.Lists;
import com.payu.android.sdk.payment.service.PaymentEntrypointService;
import com.payu.android.sdk.payment.ui.AuthorizationActivity;
import com.payu.android.sdk.payment.ui.StrongAuthorizationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All components registry
 *
 */
public final class ComponentRegistry implements PaymentConfiguration {
    private static final List<ActivityLaunchConfig> activityConfigs = new ArrayList<ActivityLaunchConfig>();

    static {
        activityConfigs.add(new ActivityLaunchConfig(StrongAuthorizationActivity.class, false));
        activityConfigs.add(new ActivityLaunchConfig(AuthorizationActivity.class, true));
    }

    @Override
    public List<ActivityLaunchConfig> getActivityConfigs() {
        // Returns the shared static list itself, so a change made by one caller shows up in every
        // later call.
        return activityConfigs;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Class<? extends Service>> getServiceClasses() {
        // Builds a new list on each call; the raw Class array is why the unchecked warning is
        // suppressed.
        return Lists.<Class<? extends Service>>newArrayList(new Class[]{PaymentEntrypointService.class});
    }
}
