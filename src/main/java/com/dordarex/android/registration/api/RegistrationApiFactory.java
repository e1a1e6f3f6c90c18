/*
 * Builds the ApiClient used by the registration form from the shared registration settings, plus a
 * module registry holding the registration serializers.
 */
package com.dordarex.android.registration.api;

import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.RegistrationSettings;

import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.registration.serialization.RegistrationSerializers;
import pl.ixdavia.api.ModuleRegistry;

public final class RegistrationApiFactory {

    /**
     * Creates a configured API method for Allegro API
     */
    public static ApiClient createApi() {
        // Each call reads the configuration again, so nothing is cached between clients.
        RegistrationSettings settings = RegistrationConfig.getConfiguration();

        return new ApiClient(
                settings.getApi(),
                settings.getSessionStore(),
                ModuleRegistry.of(new RegistrationSerializers())
        );
    }
}
