package com.optimizely.network;

import android.support.annotation.NonNull;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

/**
 * Interface for extracting data from the a raw web response.
 *
 * @param <T> type of data to extract
 */
public interface ResponseParser<T> {

    /**
     * Interpret the HTTP response body as the desired type.
     *
     * @param body HTTP response from a successful GET.
     *
     * @return response value of a certain type
     *
     * @throws IOException if reading the body fails
     */
    @NonNull
    T parse(ResponseBody body) throws IOException;
}
