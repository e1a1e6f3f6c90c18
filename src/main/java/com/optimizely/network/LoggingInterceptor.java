/*
 * Acts as an OkHttp interceptor that passes each request down the chain unchanged and returns the
 * chain's response. When a request has a body, it first copies that body into an okio Buffer and
 * reads it as a string in the platform default charset.
 */
package com.optimizely.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {

    @Nullable
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Response response = null;
        Request request = chain.request();
        if (request != null) {
            String replacedUrl = request.toString();
            RequestBody body = request.body();

            if (body != null) {
                Buffer bodyBuffer = new Buffer();
                // An IOException while copying the body is ignored, so a body that cannot be read
                // never stops the request from proceeding.
                try {
                    request.body().writeTo(bodyBuffer);
                    String bodyString = bodyBuffer.readString(Charset.defaultCharset());
                } catch (IOException ignore) {
                }
            }
        }
        // The request is forwarded exactly as received, whether or not the body copy succeeded.
        response = chain.proceed(request);

        return response;
    }
}
