package com.optimizely.events;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.Gson;
import com.optimizely.OptimizelyClient;
import com.optimizely.SdkInfo;
import com.optimizely.support.AsyncExecutor;
import com.optimizely.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores metric events as small JSON strings and sends them together, as meters and timers, in one
 * POST.
 */
public final class TimeSeriesEventsManager {

    @NonNull
    private static final Gson gson = new Gson();

    @NonNull final OptimizelyClient optimizelyClient;
    @NonNull final EventStore eventStore;

    // The events endpont URL.
    @NonNull final String endpointUrl;

    // The currently active send task. null if there's no active send task.
    TimeSeriesSendTask sendTask;

    // The number of flush rounds, used to back off sending
    int backoffCounter;

    public TimeSeriesEventsManager(@NonNull OptimizelyClient projectId, @NonNull EventStore eventStore) {
        this.optimizelyClient = projectId;
        this.eventStore = eventStore;
        this.endpointUrl = "https://events.mobile.optimizely.com/";
        backoffCounter = 0;
    }

    /**
     * Record that a metric event has occurred
     *
     * @param metric the metric to record
     */
    public final void trackMetric(@NonNull MetricType metric) {

        // The stored form is {"metric": "<name>"}. sendEvents treats anything without a "timer"
        // key as a meter.
        JSONObject metricJSONObj = new JSONObject();
        try {
            metricJSONObj.put("metric", metric.toString());
            eventStore.addEvent(metricJSONObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void trackTimedMetric(@NonNull MetricType metric, long timer) {

        JSONObject metricJSONObj = new JSONObject();
        try {
            metricJSONObj.put("metric", metric.toString());
            // The "timer" key is what makes sendEvents file this event under timers.
            metricJSONObj.put("timer", timer);

            eventStore.addEvent(metricJSONObj.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @NonNull
    final JSONObject buildTags() {
        Context context = optimizelyClient.getContext();
        JSONObject tagsJSONObj = new JSONObject();

        // A JSONException here skips the remaining tags, and the partly filled object is still
        // returned.
        try {
        tagsJSONObj.put("android_version", ScreenUtils.getAndroidVersion());
        tagsJSONObj.put("bundle_identifier", ScreenUtils.getBundleIdentifier(context));
        tagsJSONObj.put("code_revision", optimizelyClient.getConfig().getCodeRevision());
        // custom_tags and experiments are stored as JSON text inside the tags object, not as
        // nested objects.
        tagsJSONObj.put("custom_tags", gson.toJson(optimizelyClient.getConfig().getCustomTags()));
        tagsJSONObj.put("device", ScreenUtils.getDeviceName());
        tagsJSONObj.put("is_appstore", ScreenUtils.isAppStore(context));
        tagsJSONObj.put("project_id", optimizelyClient.getProjectId());
        tagsJSONObj.put("sdk_version", SdkInfo.getSdkVersion());
            tagsJSONObj.put("experiments", gson.toJson(OptimizelyClient.getExperiments()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tagsJSONObj;
    }

    public final void flushPending() {
        // This goes through the backoff counter, so not every call sends.
        eventStore.getEvents().addHandler(new BackoffFlushCallback(this));
    }

    @NonNull
    public final PendingResult<AsyncTask> flushAsync() {
        // Query the stored events; the returned result receives the started send task.
        PendingResult<AsyncTask> queryTask = new PendingResult<>();
        // Unlike flushPending, this sends whatever is stored, without checking or advancing the
        // backoff counter.
        eventStore.getEvents().addHandler(new SendEventsCallback(this, queryTask));
        return queryTask;
    }

    // Sends the given stored events; returns the started task, or null if none was started
    @Nullable
    final TimeSeriesSendTask sendEvents(@NonNull ArrayList<Pair<Long, String>> storedEvents) {
        // Do not attempt to send any more events if a previous send is still in progress
        if (sendTask != null || storedEvents.size() == 0) {
            return null;
        }

        JSONArray metersJSONArr = new JSONArray();
        JSONObject timersJSONObj = new JSONObject();
        List<Long> eventIds = new ArrayList<>();
        for(Pair<Long, String> eventPair : storedEvents) {
            String event = eventPair.second;
            JSONObject fromStorage;
            try {
                fromStorage = new JSONObject(event);
                if(fromStorage.has("timer")) {
                    // Timers are keyed by metric name, so only one timer per metric is sent in a
                    // batch; later timers of the same metric stay stored for a following send.
                    String metricName = fromStorage.getString("metric");
                    if (timersJSONObj.has(metricName)) {
                        continue;
                    }
                    timersJSONObj.put(metricName, fromStorage.getLong("timer"));
                } else {
                    metersJSONArr.put(fromStorage.getString("metric"));
                }

            } catch(JSONException e){
                e.printStackTrace();
            }
            // Ids are collected even for events that failed to parse, so those are removed with
            // the rest after a successful send.
            eventIds.add(eventPair.first);
        }

        sendTask = new TimeSeriesSendTask(this, metersJSONArr, timersJSONObj, eventIds);
        // Runs on the shared AsyncExecutor. sendTask is reset in the task's onPostExecute.
        sendTask.executeOnExecutor(AsyncExecutor.getExecutor());
        return sendTask;
    }
}
