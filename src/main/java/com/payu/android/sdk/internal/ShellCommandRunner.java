/*
 * Runs a command from the ShellCommand enum through Runtime.exec and collects its standard output
 * line by line; the exit code and error stream are not examined.
 */
package com.payu.android.sdk.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class ShellCommandRunner {

    private static final String TAG = ShellCommandRunner.class.getSimpleName();

    /**
     * Runs the command and returns its output lines, or null if the command could not be started.
     */
    public static List<String> runCommand(ShellCommand shellCommand) {
        ArrayList list = new ArrayList();
        BufferedReader reader;
        try {
            Process process = Runtime.getRuntime().exec(shellCommand.args);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            try {
                // An exception while reading is swallowed, so the caller gets the lines read up to
                // that point, and the finally block still closes the reader.
                while((line = reader.readLine()) != null) {
                    list.add(line);
                }
            } catch (Exception ignored) {
            } finally {
                closeQuietly(reader);
            }
        } catch (Exception e) {
            // Covers exec failures: for example, if the program path in the command does not
            // exist, exec throws IOException and the result is null.
            return null;
        }

        return list;
    }

    private static void closeQuietly(BufferedReader reader) {
        try {
            reader.close();
        } catch (IOException ignored) {
        }

    }

    public static enum ShellCommand {
        /**
         * The first element is the program path and the rest are its arguments, as
         * Runtime.exec(String[]) expects; no shell interprets them.
         */
        CHECK_SU_BINARY(new String[]{"/system/xbin/which", "su"});

        String[] args;

        private ShellCommand(String[] argsArray) {
            // Cloning gives the constant its own copy of the array passed in.
            this.args = argsArray.clone();
        }
    }
}
