/*
 * Puts the SDK into a known state for a test: normal mode, an emptied failures list, the
 * datafile.json resource written as optimizely_1234.json in the app's files directory, then a
 * start with token 1234 whose failure callback appends to failures, before the running client is
 * returned.
 */
package com.optimizely;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Test helper: saves the test data file where a start finds it and starts the SDK.
 */
public final class OptimizelyTestSupport {

    public static final List<String> failures = new ArrayList<>();

    private OptimizelyTestSupport() {
    }

    public static OptimizelyClient start(Application app) throws Exception {
        OptimizelyClient.setMode(OptimizelyMode.NORMAL);
        failures.clear();
        InputStream in = OptimizelyTestSupport.class.getResourceAsStream("datafile.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "optimizely_1234.json"))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        Optimizely.startOptimizelyWithAPIToken("1234", app, failures::add);
        return OptimizelyClient.getInstance();
    }
}
