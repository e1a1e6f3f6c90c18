package com.optimizely.preview;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the app into preview mode from a link such as
 * {@code optimizely://preview?project=1234&x111=222}: the project must be this one; each
 * "x&lt;experiment id&gt;" parameter chooses that experiment's variation.
 */
public final class ActivityIntentHandler {

    static final String SCHEME = "optimizely";

    private ActivityIntentHandler() {
    }

    /**
     * @return whether the intent put the app into preview mode
     */
    public static boolean handleIntent(@Nullable Intent intent, @Nullable OptimizelyClient client) {
        Uri uri = intent != null ? intent.getData() : null;
        if (client == null || uri == null || !SCHEME.equals(uri.getScheme()) || !"preview".equals(uri.getHost())) {
            return false;
        }
        if (!client.getProjectId().equals(uri.getQueryParameter("project"))) {
            client.log(true, "OptimizelyPreview", "Preview link for another project: %s", uri);
            return false;
        }
        Map<String, String> forced = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (name.length() > 1 && name.charAt(0) == 'x') {
                forced.put(name.substring(1), uri.getQueryParameter(name));
            }
        }
        OptimizelyClient.setMode(OptimizelyMode.PREVIEW);
        client.getExperimentTracker().forceVariations(forced);
        client.getCodeBlockRunner().refreshBlocks();
        return true;
    }
}
