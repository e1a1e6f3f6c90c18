/*
 * Lists the concrete RestEnvironment implementations among the classes that ClassScanner finds
 * under com.payu.android.sdk.internal.rest.environment in the installed application.
 * RestEnvironmentResolver turns the returned classes into instances.
 */
package com.payu.android.sdk.internal.configuration;

import android.content.pm.ApplicationInfo;

import com.payu.android.sdk.internal.ClassScanner;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds the RestEnvironment classes packed in the application.
 */
public class EnvironmentClassPathScanner {

    private final ClassScanner scanner;

    public EnvironmentClassPathScanner(ApplicationInfo applicationInfo) {
        this.scanner = new ClassScanner("com.payu.android.sdk.internal.rest.environment", applicationInfo);
    }

    public Set<Class<? extends RestEnvironment>> findEnvironments() {
        Set<Class<? extends RestEnvironment>> environments = new HashSet<>();
        for (Class<?> type : scanner.findClasses()) {
            // isAssignableFrom accepts RestEnvironment itself and every subtype. The interface
            // test then drops RestEnvironment and any sub-interface, so abstract classes still
            // pass. RestEnvironmentResolver skips those when newInstance throws.
            if (RestEnvironment.class.isAssignableFrom(type) && !type.isInterface()) {
                environments.add(type.asSubclass(RestEnvironment.class));
            }
        }
        // A HashSet keeps each class once, and its iteration order is unspecified.
        return environments;
    }
}
