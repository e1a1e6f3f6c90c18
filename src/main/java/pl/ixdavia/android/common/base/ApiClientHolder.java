package pl.ixdavia.android.common.base;

import android.support.annotation.NonNull;

import pl.ixdavia.api.method.ApiClient;

/**
 * This interface should be used if you have an object (like android application) that owns
 * {@link ApiClient} which should be used by all it's objects;
 */
public interface ApiClientHolder {

    /**
     *
     * @return an api client instance that should be used by all it's objects;
     */
    @NonNull
    ApiClient getApiClient();
}
