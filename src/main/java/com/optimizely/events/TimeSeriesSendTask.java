/*
 * Posts one JSON batch of metric meters and timers to the manager's endpoint in the background
 * and, on a 2xx reply, clears that batch's events from the store.
 * TimeSeriesEventsManager.sendEvents builds the task with the meters, timers and event IDs, keeps
 * it as sendTask and executes it. onPostExecute clears sendTask so that the next batch can be
 * sent.
 */
package com.optimizely.events;

import android.net.ParseException;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TimeSeriesSendTask extends AsyncTask<Void, Void, Void> {
    final TimeSeriesEventsManager manager;
    @NonNull final String payload;
    /**
     * IDs of the stored events folded into this batch; they are cleared together on success or
     * left together on failure.
     */
    private final List<Long> eventIds;

    @Override
    protected final Void doInBackground(Void... ignored) {
        return sendPayload();
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        // Runs on the main thread; until it does, sendEvents returns null without sending
        // anything.
        manager.sendTask = null;
    }

    public TimeSeriesSendTask(@NonNull TimeSeriesEventsManager manager, @NonNull JSONArray meters, @NonNull JSONObject timers, @NonNull List<Long> eventIds) {
        this.manager = manager;
        this.eventIds = eventIds;

        // The payload is built once here, on the calling thread, so tags and user info are
        // captured at creation. Its shape is {"param1": {"meters": [...], "timers": {...}, "tags":
        // {...}, "user": ...}}, for example meters ["StartSuccess"] and timers {"WaitForDataFile":
        // 120}.
        JSONObject json = new JSONObject(); // the root object
        JSONObject param = new JSONObject();

        try {
            param.put("meters", meters);
            param.put("timers", timers);
            param.put("tags", manager.buildTags());
            param.put("user", manager.optimizelyClient.getUserInfo(manager.optimizelyClient.getContext()));

            // param1 is added last, so if any earlier put throws, the root stays empty and the
            // payload is "{}".
            json.put("param1", param);
        } catch (JSONException e) {
            manager.optimizelyClient.logError(true, "OptimizelyTimeSeriesEventsManager", "Error converting to JSON",
                    new Object[0]);
        }

        this.payload = json.toString();
    }

    @Nullable
    private Void sendPayload() {
        try {
            // Build the appropriate client
            OkHttpClient client = manager.optimizelyClient.getHttpClient();
            // Prepare the body using a JSON content type
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, payload);

            Request request = new Request.Builder().url(manager.endpointUrl)
                                           .post(body)
                                           .build();

            Response response = client.newCall(request).execute();
            // A null response counts as 400, so the batch stays stored and an error is logged.
            int statusCode = response != null ? response.code() : 400;
            // Only a 2xx reply clears the events; on any other status, or on an exception, they
            // remain in the store for a later flush.
            if (statusCode >= 200 && statusCode < 300) {
                // Delete all events we've successfully sent
                manager.eventStore.clearEvents(eventIds);
            } else {
                manager.optimizelyClient.logError(true, "OptimizelyTimeSeriesEventsManager",
                        "Error sending log to server. Got status code %1$d", new Object[]{statusCode});
            }
            if (response != null) {
                // The body is closed after the status check in both branches, to release the
                // connection.
                response.body().close();
            }
        } catch (ParseException pe) {
            manager.optimizelyClient.logError(true, "OptimizelyTimeSeriesEventsManager",
                    "Error parsing server response; %1$s", new Object[]{pe.getLocalizedMessage()});
        } catch (IOException ioe) {
            manager.optimizelyClient.logError(true, "OptimizelyTimeSeriesEventsManager",
                    "Error reading server response; %1$s", new Object[]{ioe.getLocalizedMessage()});
        }
        return null;
    }
}
