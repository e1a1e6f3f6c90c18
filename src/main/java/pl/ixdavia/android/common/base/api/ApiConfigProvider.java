/*
 * Supplies the ApiConfig; ApiConfigLoader expects the application context to implement it.
 */
package pl.ixdavia.android.common.base.api;

import android.support.annotation.NonNull;

public interface ApiConfigProvider {
    @NonNull
    ApiConfig getApiConfig();
}
