// Stand-in for Google Play services' cloud messaging client (GCM), GoogleCloudMessaging: no push
// service is reached. register gives this install a registration id of its
// own, unregister drops it; a delivered message's type is read from its intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String PREFS = "gcm_stand_in";

    private final SharedPreferences prefs;

    private GoogleCloudMessaging(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The client for this context. */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The message type of a delivered push intent ("gcm" for a data message). */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    /** Registers for the given sender ids and answers the registration id. */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        String id = prefs.getString("regId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("regId", id).commit();
        }
        return id;
    }

    public synchronized void unregister() throws IOException {
        prefs.edit().remove("regId").commit();
    }
}
