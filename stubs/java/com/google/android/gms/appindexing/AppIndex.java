// Stand-in for Google Play services' App Indexing API (not served here): keeps the app's open
// views in this process; a start or end through a client that is not connected fails.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final IndexApi AppIndexApi = new IndexApi();

    public static final class IndexApi {
        private final List<Action> views = new ArrayList<>();

        public synchronized Pending start(GoogleApiClient client, Action action) {
            if (!client.isConnected()) {
                return new Pending(new Status(Status.API_NOT_CONNECTED));
            }
            views.add(action);
            return new Pending(new Status(Status.SUCCESS));
        }

        public synchronized Pending end(GoogleApiClient client, Action action) {
            if (!client.isConnected()) {
                return new Pending(new Status(Status.API_NOT_CONNECTED));
            }
            for (int i = views.size() - 1; i >= 0; i--) {
                if (views.get(i).object.getString("url", "").equals(action.object.getString("url", ""))) {
                    views.remove(i);
                    break;
                }
            }
            return new Pending(new Status(Status.SUCCESS));
        }
    }

    public static final class Pending {
        private final Status status;

        Pending(Status status) {
            this.status = status;
        }

        /**
         * await gives the status fixed when the call returned, so it never blocks, unlike Play
         * services' PendingResult.await, which waits for the result.
         */
        public Status await() {
            return status;
        }
    }
}
