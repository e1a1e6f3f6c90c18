/*
 * Reads a data file into a UTF-8 string on an AsyncTask background thread, returning null when the
 * file is missing, unreadable or fails to read, and logging read errors through the Optimizely
 * instance.
 */
package com.optimizely.util;

import android.os.AsyncTask;

import com.optimizely.Optimizely;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final class DataFileReadTask extends AsyncTask {

    final File dataFile;
    final Optimizely logger;


    DataFileReadTask(File dataFile, Optimizely logger) {
        this.dataFile = dataFile;
        this.logger = logger;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params are ignored; the task's result is the file's text or null.
        return readDataFile();
    }

    private String readDataFile() {
        String result = null;

        if (dataFile.exists() && dataFile.canRead()) {
            try {
                InputStream is = new FileInputStream(dataFile);

                // The buffer size comes from the file length cast to int.
                int size = (int) dataFile.length();
                byte[] buffer = new byte[size];
                //noinspection ResultOfMethodCallIgnored
                is.read(buffer);
                is.close();

                String dataFileJson = new String(buffer, "UTF-8");

                result = dataFileJson;
            } catch (FileNotFoundException e) {
                // Failures are only logged, which leaves result null for the caller.
                logger.writeLog(true, "OptimizelyUtils", "Reading data file (%1$s) failed: %2$s", new Object[]{dataFile.getPath(), e.getLocalizedMessage()});
            } catch (IOException e) {
                logger.writeLog(true, "OptimizelyUtils", "Reading data file (%1$s) failed: %2$s", new Object[]{dataFile.getPath(), e.getLocalizedMessage()});
            }
        }
        return result;
    }

}
