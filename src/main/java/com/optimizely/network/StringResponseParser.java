package com.optimizely.network;

import android.support.annotation.NonNull;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

/**
 * Extract the String data from the ResponseBody of a successful HTTP request.
 */
final class StringResponseParser implements ResponseParser<String> {

    @NonNull
    @Override
    public final String parse(@NonNull ResponseBody body) throws IOException {
        return body.string();
    }
}
