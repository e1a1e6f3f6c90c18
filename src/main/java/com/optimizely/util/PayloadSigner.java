package com.optimizely.util;

import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;
import com.optimizely.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.zip.CRC32;

/**
 * Completes an event payload with who sent it (project, visitor, SDK) and a checksum over all
 * its fields, by which the endpoint drops damaged events.
 */
public final class PayloadSigner {

    @NonNull
    private final OptimizelyClient optimizely;

    public PayloadSigner(@NonNull OptimizelyClient optimizely) {
        this.optimizely = optimizely;
    }

    public void sign(@NonNull JSONObject payload) throws JSONException {
        payload.put("d", optimizely.getProjectId());
        payload.put("u", optimizely.getVisitorId());
        payload.put("src", "android");
        payload.put("sv", SdkInfo.getSdkVersion());
        payload.remove("c");
        TreeSet<String> keys = new TreeSet<>();
        Iterator<String> it = payload.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        CRC32 crc = new CRC32();
        for (String key : keys) {
            crc.update((key + "=" + payload.get(key) + "&").getBytes());
        }
        payload.put("c", Long.toHexString(crc.getValue()));
    }
}
