/*
 * Extends ExperimentsPayload by adding a caller-supplied timestamp and version to the built JSON,
 * both stored as decimal strings. When the parent finds no qualifying experiments, the result
 * stays null.
 */
package com.optimizely.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.OptimizelyClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create a payload with the given time and version values.
 */
public final class TimedPayload extends ExperimentsPayload {

    private final long timestamp;
    private final long version;

    public TimedPayload(@NonNull OptimizelyClient optimizely, @NonNull String userId,
            String description,
            long timestamp,
            long version) {
        super(optimizely, userId, description);
        this.timestamp = timestamp;
        this.version = version;
    }

    @Nullable
    @Override
    protected final JSONObject buildJson() {
        JSONObject result = super.buildJson();
        if (result != null) {
            try {
                // Any existing "time" value is replaced with the given timestamp as text; for
                // example, 1500 is stored as "1500".
                result.remove("time");
                result.put("time", Long.toString(timestamp));
                result.put("v", Long.toString(version));
            } catch (JSONException ignore) {
            }
        }
        return result;
    }
}
