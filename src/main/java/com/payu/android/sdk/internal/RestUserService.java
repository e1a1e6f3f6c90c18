package com.payu.android.sdk.internal;

/**
 * Hands out a fresh ApiClient for each CVV request, so that setting its host touches no other
 * request's client.
 */
public final class RestUserService implements Factory<ApiClient> {

    private final ApiClient template;

    public RestUserService(ApiClient template) {
        this.template = template;
    }

    @Override
    public ApiClient create() {
        return new ApiClient(template.builderFactory, template.restEnvironment);
    }
}
