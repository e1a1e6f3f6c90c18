/*
 * Uploads stored events in the background, one HTTP GET per event, then deletes from the store the
 * events that the server acknowledged. StartSendTaskCallback creates the task, keeps it in the
 * manager's sendTask and executes it with the stored pairs. onPostExecute clears sendTask so that
 * the next send can start. In each pair, the first element is the store ID and the second is the
 * stored event string.
 */
package com.optimizely.events;

import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class SendEventsTask extends AsyncTask<Pair<Long, String>, Void, Void> {
    final EventsManager owner;

    SendEventsTask(@NonNull EventsManager owner) {
        this.owner = owner;
    }

    @Override
    protected final Void doInBackground(@NonNull Pair<Long, String>... eventPairs) {
        return sendBatch(eventPairs);
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        // Runs on the main thread after the batch. Until then, StartSendTaskCallback sees sendTask
        // set and starts no new send.
        owner.sendTask = null;
    }

    @Nullable
    private Void sendBatch(@NonNull Pair<Long, String>... eventPairs) {
        OkHttpClient client = owner.client.getHttpClient();
        List<Long> sentIds = new ArrayList<>();

        // A failure on one event is logged and the loop moves on, so one bad response does not
        // stop the rest of the batch.
        for (Pair<Long, String> eventPair : eventPairs) {
            try {
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme("https")
                          .authority(owner.client.getProjectId() + ".log.optimizely.com")
                          .appendPath("event");

                // The stored event string is handed to the owner, which adds its data to the URL
                // being built.
                owner.appendEventParameters(eventPair.second, uriBuilder);

                String eventUrl = uriBuilder.build().toString();
                Request request = new Request.Builder().url(eventUrl).build();
                Response response = client.newCall(request).execute();
                // A null response counts as 400, so it is logged as an error and its ID is not
                // collected.
                int statusCode = response != null ? response.code() : 400;
                if (response != null) {
                    // The body is closed before the status check, so the connection is released
                    // whether or not the event was accepted.
                    response.body().close();
                }
                if (statusCode >= 200 && statusCode < 300) {
                    // Collect the IDs for events that the server has received positive
                    // acknowledgement for
                    sentIds.add(eventPair.first);
                    // We've sent one batch of events so reset the batch count
                    owner.batchCount = 0;
                } else {
                    owner.client.logError(true, "OptimizelyEventsManager",
                            "Error sending log to server. Got status code %1$d",
                            new Object[]{statusCode});
                }
            } catch (ParseException pe) {
                owner.client.logError(true, "OptimizelyEventsManager",
                        "Error parsing server response while sending event: " + pe.getLocalizedMessage(),
                        new Object[0]);
            } catch (IOException ioe) {
                owner.client.logError(true, "OptimizelyEventsManager",
                        "Error receiving server response while sending event. Please check your network connection: "
                                + ioe.getLocalizedMessage(),
                        new Object[0]);
            }
        }

        // Delete all events we've successfully sent
        PendingResult<?> result = owner.store.deleteEvents(sentIds);
        // isSuccessful blocks until the delete finishes; this runs on the AsyncTask worker thread,
        // so the main thread is not held up. Events whose IDs were not collected stay in the
        // store.
        if (!result.isSuccessful()) {
            owner.client.logError(true, "OptimizelyEventsManager",
                    "Error clearing events that were sent to the server", new Object[0]);
        }
        // Logs only the acknowledged count: for example, 3 accepted out of 5 gives "Sent 3
        // events."
        owner.client.logDebug("OptimizelyEventsManager", "Sent %d events.", sentIds.size());
        return null;
    }
}
