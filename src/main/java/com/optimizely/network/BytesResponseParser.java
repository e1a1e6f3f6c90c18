/*
 * Reads the whole response body into a byte array; Downloader exposes a shared instance as
 * BYTES_PARSER.
 */
package com.optimizely.network;

import android.support.annotation.NonNull;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

final class BytesResponseParser implements ResponseParser<byte[]> {

    @NonNull
    @Override
    public final byte[] parse(@NonNull ResponseBody body) throws IOException {
        return body.bytes();
    }
}
