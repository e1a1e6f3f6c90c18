/*
 * Reports a device as rooted when any of three checks passes; || runs them in order and stops at
 * the first true one.
 */
package com.payu.android.sdk.internal;

import android.os.Build;

import java.io.File;
import java.util.List;

public class RootDetector {

    private static final String TAG = RootDetector.class.getSimpleName();

    public static boolean isDeviceRooted() {
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    // Build signed with test keys
    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    // Superuser app installed
    private static boolean checkRootMethod2() {
        try {
            return (new File("/system/app/Superuser.apk")).exists();
        } catch (Exception e) {
            return false;
        }
    }

    // su binary found on the path
    private static boolean checkRootMethod3() {
        new ShellCommandRunner();
        List<String> response = ShellCommandRunner.runCommand(ShellCommandRunner.ShellCommand.CHECK_SU_BINARY);
        // A null list means the command could not start, and an empty list means nothing was
        // printed; both count as not rooted.
        return response != null && !response.isEmpty();
    }
}
