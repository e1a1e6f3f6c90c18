/*
 * Fetches a URL synchronously with a caller-supplied OkHttp client and turns the body into T
 * through the ResponseParser chosen at construction. Every outcome becomes a Pair: the parsed
 * value with -1, or null with an error code. Exceptions are logged through the OptimizelyClient
 * rather than thrown. STRING_PARSER and BYTES_PARSER are shared parser instances with no fields.
 */
package com.optimizely.network;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.optimizely.OptimizelyClient;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * General downloader utility code to download a file from the URL.
 */
public final class Downloader<T> {

    @NonNull
    private final OptimizelyClient optimizely;
    private final int timeoutMs;
    @NonNull
    private final ResponseParser<T> parser;

    public Downloader(@NonNull OptimizelyClient optimizely, int timeoutMs,
            @NonNull ResponseParser<T> parser) {
        this.optimizely = optimizely;
        this.timeoutMs = timeoutMs;
        this.parser = parser;
    }

    /**
     * Downloads the resource at the given URL and parses its body; the pair holds either the
     * parsed contents with -1 or null with an error code.
     */
    @NonNull
    public final Pair<T, Integer> download(@NonNull OkHttpClient mHttpClient, @NonNull String downloadUrl) {
        // These settings change the client object that was passed in, so any other caller using
        // the same client sees this timeout and retry setting afterwards.
        mHttpClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        mHttpClient.setRetryOnConnectionFailure(false);

        try {
            final Request request = new Request.Builder().url(downloadUrl).build();
            optimizely.verboseLog("OptimizelyNetworkUtil",
                    "Executing request %s", request.urlString());

            Call call = mHttpClient.newCall(request);
            Response response = call.execute();

            ResponseBody body = null;
            try {
                body = response.body();

                // The status check comes before the body check, so an unsuccessful response is
                // reported as 3587 even when it has no body; for example, a 404 returns (null,
                // 3587).
                if (!response.isSuccessful()) {
                    return new Pair<T, Integer>(null, 3587);
                }
                if (body == null) {
                    return new Pair<T, Integer>(null, 3737);
                }

                // An IOException thrown while parsing is caught by the outer handler and returns
                // code 3586; the finally block still closes the body first.
                T contents = parser.parse(body);
                return new Pair<T, Integer>(contents, -1);

            } finally {
                // Once a body is obtained, it is closed on every path, including the early error
                // returns and parse failures.
                if (body != null) {
                    body.close();
                }
            }
        } catch (IOException exception) {
            optimizely.logError(true,
                    "OptimizelyNetworkUtil",
                    "Unable to download file : %1$s",
                    exception.getMessage());
            return new Pair<T, Integer>(null, 3586);
        } catch (SecurityException exception) {
            // Cannot download file, possibly INTERNET permission not available.
            optimizely.logError(true, "OptimizelyNetworkUtil",
                    "Cannot download file, possibly INTERNET permission not available. Got exception: %1$s",
                    exception.getLocalizedMessage());
            return new Pair<T, Integer>(null, 3585);
        } catch (Exception exception) {
            optimizely.logError(true, "OptimizelyNetworkUtil",
                    "Cannot download file, with exception: %1$s", exception.getLocalizedMessage());
            return new Pair<T, Integer>(null, 3737);
        }
    }


    // parsers for string and byte downloads

    @NonNull
    public static final ResponseParser<String> STRING_PARSER = new StringResponseParser();

    @NonNull
    public static final ResponseParser<byte[]> BYTES_PARSER = new BytesResponseParser();
}
