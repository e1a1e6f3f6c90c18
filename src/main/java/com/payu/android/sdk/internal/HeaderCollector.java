/*
 * Implements Retrofit's request facade so that only headers are recorded: addHeader stores each
 * name and value in a public map, where a repeated name keeps its last value. The path and query
 * methods do nothing.
 */
package com.payu.android.sdk.internal;

import java.util.Map;

import retrofit.RequestInterceptor;

public final class HeaderCollector implements RequestInterceptor.RequestFacade {

    public Map<String, String> headers = com.google.common.collect.Maps.newHashMap();

    @Override
    public final void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public final void addPathParam(String name, String value) {
    }

    @Override
    public final void addEncodedPathParam(String name, String value) {
    }

    @Override
    public final void addQueryParam(String name, String value) {
    }

    @Override
    public final void addEncodedQueryParam(String name, String value) {
    }


}
