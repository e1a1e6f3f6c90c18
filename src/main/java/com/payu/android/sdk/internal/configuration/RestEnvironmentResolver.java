package com.payu.android.sdk.internal.configuration;

import com.google.common.base.Optional;
import com.payu.android.sdk.internal.rest.environment.LocalRestEnvironment;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.internal.rest.environment.ServerRestEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the environment whose string representation is the configured name, among those the
 * scanner finds and the two built in ("server", "local"). Without a name, or with an unknown one,
 * the server environment is used.
 */
public class RestEnvironmentResolver {

    private final EnvironmentClassPathScanner scanner;

    public RestEnvironmentResolver(EnvironmentClassPathScanner scanner) {
        this.scanner = scanner;
    }

    public RestEnvironment get(Optional<String> name) {
        List<RestEnvironment> environments = new ArrayList<>();
        environments.add(new ServerRestEnvironment());
        environments.add(new LocalRestEnvironment());
        if (name.isPresent()) {
            for (Class<? extends RestEnvironment> type : scanner.findEnvironments()) {
                try {
                    environments.add(type.newInstance());
                } catch (InstantiationException | IllegalAccessException ignored) {
                }
            }
            for (RestEnvironment environment : environments) {
                if (name.get().equals(environment.getStringRepresentation())) {
                    return environment;
                }
            }
        }
        return environments.get(0);
    }
}
