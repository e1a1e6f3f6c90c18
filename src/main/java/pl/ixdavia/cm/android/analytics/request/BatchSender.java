/*
 * Posts one analytics batch to the configured endpoint through the REST tracker service and turns
 * any non-200 reply into an IllegalStateException, so callers learn of failure only through the
 * exception.
 */
package pl.ixdavia.cm.android.analytics.request;

import com.google.gson.Gson;

import pl.ixdavia.cm.android.analytics.AnalyticsConfig;
import pl.ixdavia.cm.android.analytics.AnalyticsLogger;
import pl.ixdavia.cm.android.analytics.model.Batch;

public final class BatchSender {

    private AnalyticsConfig config;
    private TrackerService trackerService;
    private Gson gson;

    public BatchSender(AnalyticsConfig config, TrackerService trackerService) {
        this.config = config;
        this.trackerService = trackerService;
        this.gson = new Gson();
    }

    public final void send(Batch batch) {
        if (AnalyticsLogger.isDebugEnabled()) {
            // Percent signs are doubled, which keeps the JSON literal if the logger treats its
            // message as a format string.
            AnalyticsLogger.logVerbose(gson.toJson(batch).replace("%", "%%"));
        }
        // Any status other than exactly 200, including 201 or 204, counts as failure, and
        // BatchDispatcher relies on the thrown exception to stop and reschedule.
        int status = trackerService.track(config.getEndpoint(), batch).getStatus();
        if (status != 200) {
            AnalyticsLogger.logVerbose("Request failure");
            throw new IllegalStateException(
                    String.format("Response status code expected: 200, actual: %d", status));
        } else {
            AnalyticsLogger.logVerbose("Request success");
        }
    }
}
